/*
 * Opens the bamboo steamer screen as a four-slot cooking menu. Its fuel slot comes from a separate
 * stove container, and its progress comes from two data sets, one for the steamer and one for the
 * stove. One constructor builds fresh empty containers and data sized to match the block entities,
 * with no level access. The other binds the live steamer and stove and ties validity to the
 * steamer's position.
 */
package me.valvitra.chefworkbench.menu;

import me.valvitra.chefworkbench.block.entity.BambooSteamerBlockEntity;
import me.valvitra.chefworkbench.block.entity.StoveBlockEntity;
import me.valvitra.chefworkbench.registry.ModRegistry;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;

public final class BambooSteamerMenu extends SlotCookingMenu {
    /**
     * A 2 by 2 grid with slots 22 pixels apart; the array length, 4, sets how many cooking slots
     * the menu adds.
     */
    public static final int[] SLOT_X = {67, 89, 67, 89};
    public static final int[] SLOT_Y = {17, 17, 39, 39};

    public BambooSteamerMenu(int containerId, Inventory inventory) {
        super(ModRegistry.bambooSteamerMenuType(), containerId, inventory, new SimpleContainer(BambooSteamerBlockEntity.SLOT_COUNT), new SimpleContainer(StoveBlockEntity.SLOT_COUNT), StoveBlockEntity.SLOT_FUEL, new SimpleContainerData(BambooSteamerBlockEntity.DATA_COUNT), new SimpleContainerData(StoveBlockEntity.DATA_COUNT), ContainerLevelAccess.NULL, ModRegistry.bambooSteamerBlock(), SLOT_X, SLOT_Y);
    }

    public BambooSteamerMenu(int containerId, Inventory inventory, BambooSteamerBlockEntity steamer, StoveBlockEntity stove, ContainerData data, ContainerData stoveData) {
        super(ModRegistry.bambooSteamerMenuType(), containerId, inventory, steamer, stove, StoveBlockEntity.SLOT_FUEL, data, stoveData, ContainerLevelAccess.create(inventory.player.level(), steamer.getBlockPos()), ModRegistry.bambooSteamerBlock(), SLOT_X, SLOT_Y);
    }
}
