/*
 * Menu for a pot that sits on a stove. It holds six pot inputs, the stove's fuel slot and one pot
 * output, and syncs the pot's boiling data and the stove's burn data to the screen. The short
 * constructor builds empty local containers with no level access; the block-entity constructor
 * binds the pot, the stove and the pot's position for stillValid. Unlike the pan and stove menus,
 * slot positions are absolute menu coordinates from the constants here, with no layout offset. Pot
 * data is read at 0 (progress) and 1 (total); stove data at 0 (remaining burn) and 1 (its total).
 */
package me.valvitra.chefworkbench.menu;

import me.valvitra.chefworkbench.block.entity.PotBlockEntity;
import me.valvitra.chefworkbench.block.entity.StoveBlockEntity;
import me.valvitra.chefworkbench.client.PotUiLayout;
import me.valvitra.chefworkbench.registry.ModRegistry;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;

public final class PotMenu extends MachineMenu {
    /**
     * Two rows of three input slots inside the 64x64 pot art at (56, 8). PotUiLayout and the recipe
     * viewers frame the slots at these positions.
     */
    public static final int[] INPUT_X = {62, 80, 98, 62, 80, 98};
    public static final int[] INPUT_Y = {20, 20, 20, 38, 38, 38};
    /**
     * The pot art spans x 56 to 119, so the output sits just to its right, on the fuel slot's row
     * y=32.
     */
    public static final int OUTPUT_X = 139;
    public static final int OUTPUT_Y = 32;
    public static final int FUEL_X = 17;
    public static final int FUEL_Y = 32;

    private final ContainerData data;
    private final ContainerData stoveData;

    public PotMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, new SimpleContainer(PotBlockEntity.SLOT_COUNT), new SimpleContainer(StoveBlockEntity.SLOT_COUNT), new SimpleContainerData(PotBlockEntity.DATA_COUNT), new SimpleContainerData(StoveBlockEntity.DATA_COUNT), ContainerLevelAccess.NULL);
    }

    public PotMenu(int containerId, Inventory inventory, PotBlockEntity pot, StoveBlockEntity stove, ContainerData data, ContainerData stoveData) {
        this(containerId, inventory, pot, stove, data, stoveData, ContainerLevelAccess.create(inventory.player.level(), pot.getBlockPos()));
    }

    private PotMenu(int containerId, Inventory inventory, Container pot, Container stove, ContainerData data, ContainerData stoveData, ContainerLevelAccess access) {
        // Experience is paid only for a real pot block entity; the client's empty container skips
        // it.
        super(ModRegistry.potMenuType(), containerId, access, ModRegistry.potBlock(), player -> {
            if (pot instanceof PotBlockEntity entity) {
                entity.awardStoredExperience(player);
            }
        });
        checkContainerSize(pot, PotBlockEntity.SLOT_COUNT);
        // Only the stove's fuel slot is used, so the stove only needs to reach that index.
        checkContainerSize(stove, StoveBlockEntity.SLOT_FUEL + 1);
        checkContainerDataCount(data, PotBlockEntity.DATA_COUNT);
        checkContainerDataCount(stoveData, 2);
        this.data = data;
        this.stoveData = stoveData;
        // Pot slots 0 to 5 are the inputs, matching the six entries of INPUT_X and INPUT_Y, which
        // step 18 pixels per slot.
        for (int slot = 0; slot < INPUT_X.length; slot++) {
            this.addInputSlot(pot, slot, INPUT_X[slot], INPUT_Y[slot]);
        }
        // Fuel is added as an input slot after the pot inputs, so shift-clicked items try the pot
        // first and the fuel slot last.
        this.addInputSlot(stove, StoveBlockEntity.SLOT_FUEL, FUEL_X, FUEL_Y);
        // The single take-only output must come after every input to stay outside the quick-move
        // target range.
        this.addOutputSlot(pot, PotBlockEntity.OUTPUT_SLOT, OUTPUT_X, OUTPUT_Y);
        this.addPlayerInventory(inventory);
        // Pot data first, stove data second; this order fixes the synced indices on both sides.
        this.addDataSlots(data);
        this.addDataSlots(stoveData);
    }

    /** Boiling progress on 0-64. */
    public int progress() {
        // Example: 45 of 180 ticks with a 64-step bar gives 45*64/180 = 16. A total of 0 gives 0.
        return scaled(this.data.get(0), this.data.get(1), PotUiLayout.PROCESS_SIZE);
    }

    /** The stove's remaining burn time on 0-16. */
    public int fuelProgress() {
        // Example: 800 of 1600 burn ticks left gives 8.
        return scaled(this.stoveData.get(0), this.stoveData.get(1), 16);
    }
}
