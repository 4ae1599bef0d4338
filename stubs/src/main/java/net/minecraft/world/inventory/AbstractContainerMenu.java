// Stand-in for Minecraft's AbstractContainerMenu: a menu's slots and data, with the pickup and shift-click moves.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> slots = NonNullList.create();
    public final int containerId;
    private final MenuType<?> menuType;
    private final List<ContainerData> dataSlots = new ArrayList<>();
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> level.getBlockState(pos).is(block) && player.canInteractWithBlock(pos, 4.0D), true);
    }

    protected static void checkContainerSize(Container container, int minSize) {
        if (container.getContainerSize() < minSize) {
            throw new IllegalArgumentException("Container size " + container.getContainerSize() + " is smaller than expected " + minSize);
        }
    }

    protected static void checkContainerDataCount(ContainerData data, int minCount) {
        if (data.getCount() < minCount) {
            throw new IllegalArgumentException("Container data count " + data.getCount() + " is smaller than expected " + minCount);
        }
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    protected void addDataSlots(ContainerData data) {
        // The data is only stored here; Minecraft also syncs its values to the client.
        dataSlots.add(data);
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    public ItemStack getCarried() {
        return carried;
    }

    /** PICKUP takes a slot's stack onto the cursor or puts the cursor stack down; QUICK_MOVE shift-clicks. */
    public void clicked(int slotIndex, int button, ClickType clickType, Player player) {
        Slot slot = slots.get(slotIndex);
        if (clickType == ClickType.QUICK_MOVE) {
            // Called once here; Minecraft keeps calling quickMoveStack while the slot still holds
            // the same item.
            quickMoveStack(player, slotIndex);
        } else if (carried.isEmpty()) {
            if (slot.hasItem() && slot.mayPickup(player)) {
                ItemStack taken = slot.remove(slot.getItem().getCount());
                carried = taken;
                slot.onTake(player, taken);
            }
        } else if (slot.mayPlace(carried)) {
            ItemStack existing = slot.getItem();
            if (existing.isEmpty()) {
                slot.set(carried.split(slot.getMaxStackSize(carried)));
            } else if (ItemStack.isSameItemSameComponents(existing, carried)) {
                int moved = Math.min(carried.getCount(), slot.getMaxStackSize(existing) - existing.getCount());
                if (moved > 0) {
                    existing.grow(moved);
                    carried.shrink(moved);
                    slot.setChanged();
                }
            }
        }
    }

    /** Merges into matching stacks first, then fills the first empty slot that accepts the stack. */
    protected boolean moveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        boolean moved = false;
        if (stack.isStackable()) {
            for (int i = 0; i < endIndex - startIndex && !stack.isEmpty(); i++) {
                Slot slot = slots.get(reverseDirection ? endIndex - 1 - i : startIndex + i);
                ItemStack existing = slot.getItem();
                if (!existing.isEmpty() && ItemStack.isSameItemSameComponents(stack, existing)) {
                    int count = Math.min(stack.getCount(), slot.getMaxStackSize(existing) - existing.getCount());
                    if (count > 0) {
                        existing.grow(count);
                        stack.shrink(count);
                        slot.setChanged();
                        moved = true;
                    }
                }
            }
        }
        for (int i = 0; i < endIndex - startIndex && !stack.isEmpty(); i++) {
            Slot slot = slots.get(reverseDirection ? endIndex - 1 - i : startIndex + i);
            if (!slot.hasItem() && slot.mayPlace(stack)) {
                slot.set(stack.split(slot.getMaxStackSize(stack)));
                moved = true;
                break;
            }
        }
        return moved;
    }

    public void removed(Player player) {
        // Any part that the inventory cannot take is not dropped in the world, unlike Minecraft,
        // which drops it.
        if (!carried.isEmpty()) {
            player.getInventory().add(carried);
            carried = ItemStack.EMPTY;
        }
    }
}
