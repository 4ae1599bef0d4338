/*
 * Menu for the stove itself: one input, one fuel slot and two take-only outputs, result and
 * byproduct, above the player inventory. The short constructor builds an empty local container
 * with no level access; the block-entity constructor binds the stove and its position for
 * stillValid. Stove data holds remaining burn and its total at 0 and 1, and cooking progress and
 * its total at 2 and 3.
 */
package me.valvitra.chefworkbench.menu;

import me.valvitra.chefworkbench.block.entity.StoveBlockEntity;
import me.valvitra.chefworkbench.client.StoveUiLayout;
import me.valvitra.chefworkbench.registry.ModRegistry;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;

public final class StoveMenu extends MachineMenu {
    private final ContainerData data;

    public StoveMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, new SimpleContainer(StoveBlockEntity.SLOT_COUNT), new SimpleContainerData(StoveBlockEntity.DATA_COUNT), ContainerLevelAccess.NULL);
    }

    public StoveMenu(int containerId, Inventory inventory, StoveBlockEntity stove, ContainerData data) {
        this(containerId, inventory, stove, data, ContainerLevelAccess.create(inventory.player.level(), stove.getBlockPos()));
    }

    private StoveMenu(int containerId, Inventory inventory, Container stove, ContainerData data, ContainerLevelAccess access) {
        super(ModRegistry.stoveMenuType(), containerId, access, ModRegistry.stoveBlock(), player -> {
            if (stove instanceof StoveBlockEntity entity) {
                entity.awardStoredExperience(player);
            }
        });
        // Unlike the pan and pot menus, the stove here must supply every slot, because result and
        // byproduct are used too.
        checkContainerSize(stove, StoveBlockEntity.SLOT_COUNT);
        checkContainerDataCount(data, StoveBlockEntity.DATA_COUNT);
        this.data = data;
        int x = StoveUiLayout.SCREEN_X;
        int y = StoveUiLayout.SCREEN_Y;
        // Both inputs go before the outputs so quick-move from the inventory tries the input
        // first, then the fuel.
        this.addInputSlot(stove, StoveBlockEntity.SLOT_INPUT, x + StoveUiLayout.INPUT_SLOT_X, y + StoveUiLayout.INPUT_SLOT_Y);
        this.addInputSlot(stove, StoveBlockEntity.SLOT_FUEL, x + StoveUiLayout.FUEL_SLOT_X, y + StoveUiLayout.FUEL_SLOT_Y);
        // Taking from either output pays the stove's stored experience.
        this.addOutputSlot(stove, StoveBlockEntity.SLOT_RESULT, x + StoveUiLayout.RESULT_SLOT_X, y + StoveUiLayout.RESULT_SLOT_Y);
        this.addOutputSlot(stove, StoveBlockEntity.SLOT_BYPRODUCT, x + StoveUiLayout.BYPRODUCT_SLOT_X, y + StoveUiLayout.BYPRODUCT_SLOT_Y);
        this.addPlayerInventory(inventory);
        this.addDataSlots(data);
    }

    /** Cooking progress on 0-16. */
    public int cookingProgress() {
        // Example: 50 of 200 cooking ticks gives 50*16/200 = 4.
        return scaled(this.data.get(2), this.data.get(3), 16);
    }

    /** Remaining burn time on 0-16. */
    public int fuelProgress() {
        // Example: 300 of 1600 burn ticks left gives 300*16/1600 = 3.
        return scaled(this.data.get(0), this.data.get(1), 16);
    }
}
