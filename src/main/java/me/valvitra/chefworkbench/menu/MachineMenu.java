package me.valvitra.chefworkbench.menu;

import java.util.function.Consumer;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

/**
 * Shared by the stove, pan and pot menus. Menu slot order: the machine's input and fuel slots,
 * then its take-only output slots, then 27 main inventory slots and 9 hotbar slots.
 */
abstract class MachineMenu extends AbstractContainerMenu {
    private final ContainerLevelAccess access;
    private final Block machineBlock;
    private final Consumer<Player> awardExperience;
    private int inputSlotCount;
    private int machineSlotCount;

    protected MachineMenu(MenuType<?> type, int containerId, ContainerLevelAccess access, Block machineBlock, Consumer<Player> awardExperience) {
        super(type, containerId);
        this.access = access;
        this.machineBlock = machineBlock;
        this.awardExperience = awardExperience;
    }

    /**
     * Accepts only what the container accepts in that slot. Added before any output slot.
     */
    protected final void addInputSlot(Container container, int slot, int x, int y) {
        this.addSlot(new Slot(container, slot, x, y) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return container.canPlaceItem(slot, stack);
            }
        });
        this.inputSlotCount++;
    }

    /**
     * Take-only; taking from it pays the machine's stored experience.
     */
    protected final void addOutputSlot(Container container, int slot, int x, int y) {
        this.addSlot(new Slot(container, slot, x, y) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }

            @Override
            public void onTake(Player player, ItemStack stack) {
                super.onTake(player, stack);
                awardExperience.accept(player);
            }
        });
    }

    /**
     * Closes the machine's slots and adds the player's inventory below them.
     */
    protected final void addPlayerInventory(Inventory inventory) {
        this.machineSlotCount = this.slots.size();
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                this.addSlot(new Slot(inventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            this.addSlot(new Slot(inventory, column, 8 + column * 18, 142));
        }
    }

    /**
     * Machine slots empty into the player inventory, hotbar end first. Inventory stacks go to the
     * first input or fuel slot that accepts them.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack copy = stack.copy();
        if (index < this.machineSlotCount) {
            if (!this.moveItemStackTo(stack, this.machineSlotCount, this.slots.size(), true)) {
                return ItemStack.EMPTY;
            }
            slot.onTake(player, stack);
        } else if (!this.moveItemStackTo(stack, 0, this.inputSlotCount, false)) {
            return ItemStack.EMPTY;
        }
        if (stack.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        return copy;
    }

    @Override
    public boolean stillValid(Player player) {
        return stillValid(this.access, player, this.machineBlock);
    }

    /**
     * Scales value/total to 0..steps; a total of 0 or less gives 0.
     */
    protected static int scaled(int value, int total, int steps) {
        return total <= 0 ? 0 : value * steps / total;
    }
}
