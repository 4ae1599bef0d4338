/*
 * Menu for a pan that sits on a stove. It shows the pan's input lanes, the stove's fuel slot and
 * the pan's output lanes, and syncs two data arrays to the screen. The short constructor builds
 * empty local containers with no level access; the block-entity constructor binds the pan, the
 * stove and the pan's position for stillValid. Pan data holds a progress/total pair per lane at
 * lane*2 and lane*2+1, followed by one combined flag per lane. Stove data is read only at 0
 * (remaining burn) and 1 (its total).
 */
package me.valvitra.chefworkbench.menu;

import me.valvitra.chefworkbench.block.entity.PanBlockEntity;
import me.valvitra.chefworkbench.block.entity.StoveBlockEntity;
import me.valvitra.chefworkbench.client.PanUiLayout;
import me.valvitra.chefworkbench.registry.ModRegistry;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;

public final class PanMenu extends MachineMenu {
    private final ContainerData data;
    private final ContainerData stoveData;

    public PanMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, new SimpleContainer(PanBlockEntity.SLOT_COUNT), new SimpleContainer(StoveBlockEntity.SLOT_COUNT), new SimpleContainerData(PanBlockEntity.DATA_COUNT), new SimpleContainerData(StoveBlockEntity.DATA_COUNT), ContainerLevelAccess.NULL);
    }

    public PanMenu(int containerId, Inventory inventory, PanBlockEntity pan, StoveBlockEntity stove, ContainerData data, ContainerData stoveData) {
        this(containerId, inventory, pan, stove, data, stoveData, ContainerLevelAccess.create(inventory.player.level(), pan.getBlockPos()));
    }

    private PanMenu(int containerId, Inventory inventory, Container pan, Container stove, ContainerData data, ContainerData stoveData, ContainerLevelAccess access) {
        // Experience is paid only when the container really is a pan block entity; the empty
        // client-side container skips it.
        super(ModRegistry.panMenuType(), containerId, access, ModRegistry.panBlock(), player -> {
            if (pan instanceof PanBlockEntity entity) {
                entity.awardStoredExperience(player);
            }
        });
        checkContainerSize(pan, PanBlockEntity.SLOT_COUNT);
        // Only the fuel slot of the stove is used, so the stove only needs to reach that index.
        checkContainerSize(stove, StoveBlockEntity.SLOT_FUEL + 1);
        checkContainerDataCount(data, PanBlockEntity.DATA_COUNT);
        // Only the first two stove values, remaining burn and its total, are read.
        checkContainerDataCount(stoveData, 2);
        this.data = data;
        this.stoveData = stoveData;
        int x = PanUiLayout.SCREEN_X;
        int y = PanUiLayout.SCREEN_Y;
        // Input lanes and then fuel must all go in before any output, because quick-move fills
        // only the first inputSlotCount slots. Shift-clicking from the inventory therefore tries
        // the pan lanes before the fuel slot.
        for (int lane = 0; lane < PanBlockEntity.INPUT_COUNT; lane++) {
            this.addInputSlot(pan, lane, x + PanUiLayout.SLOT_X[lane], y + PanUiLayout.INPUT_Y);
        }
        this.addInputSlot(stove, StoveBlockEntity.SLOT_FUEL, x + PanUiLayout.FUEL_SLOT_X, y + PanUiLayout.FUEL_SLOT_Y);
        for (int lane = 0; lane < PanBlockEntity.OUTPUT_COUNT; lane++) {
            // Each output sits in the same column as its input lane, directly below it.
            this.addOutputSlot(pan, PanBlockEntity.OUTPUT_START + lane, x + PanUiLayout.SLOT_X[lane], y + PanUiLayout.OUTPUT_Y);
        }
        // Must follow every machine slot, since it records the machine slot count that quick-move
        // uses to tell machine slots from inventory slots.
        this.addPlayerInventory(inventory);
        // Pan data goes in first and stove data second. Client and server both build through this
        // constructor, so the synced indices line up.
        this.addDataSlots(data);
        this.addDataSlots(stoveData);
    }

    /**
     * A separate job's progress in its lane on 0-64; a lane running a combined job shows 0.
     */
    public int laneProgress(int lane) {
        // Example: lane 1 reads data[2]=30 and data[3]=120, giving 30*64/120 = 16. A total of 0
        // gives 0.
        return combinedFlag(lane) ? 0 : scaled(this.data.get(lane * 2), this.data.get(lane * 2 + 1), PanUiLayout.PROGRESS_STEPS);
    }

    /**
     * The combined job's progress on 0-64, read from the lane whose flag is set; 0 without one.
     */
    public int combinedProgress() {
        // If more than one lane is flagged, the lowest-numbered lane wins.
        for (int lane = 0; lane < PanBlockEntity.INPUT_COUNT; lane++) {
            if (combinedFlag(lane)) {
                return scaled(this.data.get(lane * 2), this.data.get(lane * 2 + 1), PanUiLayout.PROGRESS_STEPS);
            }
        }
        return 0;
    }

    /** The stove's remaining burn time on 0-16. */
    public int fuelProgress() {
        // Example: 400 of 1600 burn ticks left gives 400*16/1600 = 4.
        return scaled(this.stoveData.get(0), this.stoveData.get(1), 16);
    }

    private boolean combinedFlag(int lane) {
        // The flags start right after the 2*INPUT_COUNT progress values. Only a stored 1 counts as
        // combined; any other value means separate.
        return this.data.get(PanBlockEntity.INPUT_COUNT * 2 + lane) == 1;
    }
}
