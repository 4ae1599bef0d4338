/*
 * Shared menu for cooking machines. It lays out one single-item cooking slot per coordinate pair,
 * an optional fuel slot, then the 27 main inventory slots and the 9 hotbar slots, in that order,
 * and syncs the machine's progress data plus optional fuel data. Shift-clicks route items by that
 * slot order, and the screen reads its bars through cookingProgress and fuelProgress. Each
 * container opened in the constructor is closed again in removed.
 */
package me.valvitra.chefworkbench.menu;

import me.valvitra.chefworkbench.block.entity.AbstractSlotCookingBlockEntity;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class SlotCookingMenu extends AbstractContainerMenu {
    private final Container machine;
    private final Container fuelContainer;
    private final ContainerData data;
    private final ContainerData stoveData;
    private final ContainerLevelAccess access;
    private final Block machineBlock;
    private final int machineSlotCount;
    /**
     * Menu index of the fuel slot, or -1 when the menu has none; with 4 cooking slots the fuel
     * slot is menu slot 4.
     */
    private final int fuelMenuSlot;

    protected SlotCookingMenu(
            MenuType<?> type,
            int containerId,
            Inventory inventory,
            Container machine,
            Container fuelContainer,
            int fuelContainerSlot,
            ContainerData data,
            ContainerData fuelData,
            ContainerLevelAccess access,
            Block machineBlock,
            int[] slotX,
            int[] slotY
    ) {
        super(type, containerId);
        this.machineSlotCount = slotX.length;
        this.fuelMenuSlot = fuelContainerSlot < 0 ? -1 : machineSlotCount;
        checkContainerSize(machine, machineSlotCount);
        // Two data values per cooking slot: the even index holds elapsed progress and the
        // following odd index the total, as cookingProgress reads them.
        checkContainerDataCount(data, machineSlotCount * 2);
        this.machine = machine;
        // A negative fuel slot index disables fuel entirely; otherwise a null fuel container means
        // the fuel slot is inside the machine itself.
        this.fuelContainer = fuelContainerSlot < 0 ? null : fuelContainer == null ? machine : fuelContainer;
        this.data = data;
        this.stoveData = fuelData;
        this.access = access;
        this.machineBlock = machineBlock;

        for (int slot = 0; slot < machineSlotCount; slot++) {
            this.addSlot(new CookingSlot(machine, slot, slotX[slot], slotY[slot]));
        }
        if (this.fuelContainer != null) {
            // The fuel container must hold at least fuelContainerSlot + 1 slots, and the fuel data
            // needs the two values fuelProgress reads.
            checkContainerSize(this.fuelContainer, fuelContainerSlot + 1);
            checkContainerDataCount(fuelData, 2);
            this.addSlot(new Slot(this.fuelContainer, fuelContainerSlot, 142, 35) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    return inventory.player.level().fuelValues().isFuel(stack);
                }
            });
        }

        // Inventory indices 9 to 35 fill the three main rows; the hotbar, indices 0 to 8, is added
        // after them at y 142.
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                this.addSlot(new Slot(inventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            this.addSlot(new Slot(inventory, column, 8 + column * 18, 142));
        }
        this.addDataSlots(data);
        if (fuelData != null) {
            this.addDataSlots(fuelData);
        }
        machine.startOpen(inventory.player);
        // Skipped when the fuel slot lives in the machine, so the machine is not opened twice;
        // removed applies the same test when closing.
        if (this.fuelContainer != null && this.fuelContainer != machine) {
            this.fuelContainer.startOpen(inventory.player);
        }
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack copy = stack.copy();
        // Menu slots below this index belong to the machine; for example, 8 cooking slots plus a
        // fuel slot give 9, so player slots start at 9.
        int inventoryStart = machineSlotCount + (fuelMenuSlot < 0 ? 0 : 1);
        if (index < inventoryStart) {
            // Machine items go back to the player slots, filled from the end so the hotbar is
            // tried first.
            if (!this.moveItemStackTo(stack, inventoryStart, this.slots.size(), true)) {
                return ItemStack.EMPTY;
            }
            slot.onTake(player, stack);
        } else if (fuelMenuSlot >= 0 && player.level().fuelValues().isFuel(stack)) {
            // Fuel from the inventory goes only to the fuel slot; if that is full the move fails
            // rather than trying the cooking slots.
            if (!this.moveItemStackTo(stack, fuelMenuSlot, fuelMenuSlot + 1, false)) {
                return ItemStack.EMPTY;
            }
        } else if (!this.moveOnePerCookingSlot(stack)) {
            return ItemStack.EMPTY;
        }
        if (stack.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        return copy;
    }

    /**
     * Puts one item into each empty cooking slot that accepts it, in slot order, and reports
     * whether anything moved; five items with three empty slots fill those three and leave two in
     * the source stack.
     */
    private boolean moveOnePerCookingSlot(ItemStack stack) {
        boolean moved = false;
        for (int index = 0; index < machineSlotCount && !stack.isEmpty(); index++) {
            Slot target = this.slots.get(index);
            if (!target.hasItem() && target.mayPlace(stack)) {
                target.set(stack.copyWithCount(1));
                target.setChanged();
                stack.shrink(1);
                moved = true;
            }
        }
        return moved;
    }

    @Override
    public boolean stillValid(Player player) {
        return stillValid(this.access, player, this.machineBlock);
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        this.machine.stopOpen(player);
        if (this.fuelContainer != null && this.fuelContainer != this.machine) {
            this.fuelContainer.stopOpen(player);
        }
    }

    public int cookingProgress(int slot) {
        // Scales elapsed over total by 16; for example, 50 of 200 gives 4, and a total of 0 or
        // less gives 0 instead of dividing by zero.
        int total = this.data.get(slot * 2 + 1);
        return total <= 0 ? 0 : this.data.get(slot * 2) * 16 / total;
    }

    public int fuelProgress() {
        if (this.stoveData == null) {
            return 0;
        }
        // Value 1 is the duration and value 0 the amount scaled by 16 over it; 400 of 1600 gives
        // 4.
        int duration = this.stoveData.get(1);
        return duration <= 0 ? 0 : this.stoveData.get(0) * 16 / duration;
    }

    /**
     * Cooking slots hold one item each, and taking an item out pays the machine's stored
     * experience when the container is a slot-cooking block entity.
     */
    private static final class CookingSlot extends Slot {
        private CookingSlot(Container container, int slot, int x, int y) {
            super(container, slot, x, y);
        }

        @Override
        public int getMaxStackSize() {
            return 1;
        }

        @Override
        public int getMaxStackSize(ItemStack stack) {
            return 1;
        }

        @Override
        public void onTake(Player player, ItemStack stack) {
            super.onTake(player, stack);
            if (this.container instanceof AbstractSlotCookingBlockEntity machine) {
                machine.awardStoredExperience(player);
            }
        }
    }
}
