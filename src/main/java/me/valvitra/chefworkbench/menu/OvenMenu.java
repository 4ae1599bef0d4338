/*
 * Opens the oven screen as an eight-slot cooking menu whose fuel slot lives in the oven's own
 * container, so null is passed as the separate fuel container and the base class falls back to the
 * oven. The two constructors differ as the steamer's do: one uses a fresh empty container and
 * data, the other the live oven with level access at its position.
 */
package me.valvitra.chefworkbench.menu;

import me.valvitra.chefworkbench.block.entity.OvenBlockEntity;
import me.valvitra.chefworkbench.registry.ModRegistry;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;

public final class OvenMenu extends SlotCookingMenu {
    /**
     * Two rows of four slots 17 pixels apart; the length, 8, is the cooking slot count.
     */
    public static final int[] SLOT_X = {55, 72, 89, 106, 55, 72, 89, 106};
    public static final int[] SLOT_Y = {20, 20, 20, 20, 37, 37, 37, 37};

    public OvenMenu(int containerId, Inventory inventory) {
        super(ModRegistry.ovenMenuType(), containerId, inventory, new SimpleContainer(OvenBlockEntity.INVENTORY_SIZE), null, OvenBlockEntity.SLOT_FUEL, new SimpleContainerData(OvenBlockEntity.DATA_COUNT), new SimpleContainerData(OvenBlockEntity.FUEL_DATA_COUNT), ContainerLevelAccess.NULL, ModRegistry.ovenBlock(), SLOT_X, SLOT_Y);
    }

    public OvenMenu(int containerId, Inventory inventory, OvenBlockEntity oven, ContainerData data, ContainerData fuelData) {
        super(ModRegistry.ovenMenuType(), containerId, inventory, oven, null, OvenBlockEntity.SLOT_FUEL, data, fuelData, ContainerLevelAccess.create(inventory.player.level(), oven.getBlockPos()), ModRegistry.ovenBlock(), SLOT_X, SLOT_Y);
    }

}
