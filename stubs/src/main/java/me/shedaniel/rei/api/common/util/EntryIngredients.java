// Stand-in for REI's EntryIngredients: resolves a recipe display's slot into the item stacks it shows.
package me.shedaniel.rei.api.common.util;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.rei.api.common.entry.EntryIngredient;
import me.shedaniel.rei.api.common.entry.EntryStack;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.display.SlotDisplay;

public final class EntryIngredients {
    private EntryIngredients() {
    }

    public static EntryIngredient ofSlotDisplay(SlotDisplay slot) {
        List<EntryStack<ItemStack>> stacks = new ArrayList<>();
        resolve(slot, stacks);
        return new EntryIngredient(stacks);
    }

    /** Empty shows nothing, a composite shows the stacks of its parts in order. */
    private static void resolve(SlotDisplay slot, List<EntryStack<ItemStack>> stacks) {
        if (slot instanceof SlotDisplay.ItemSlotDisplay item) {
            stacks.add(new EntryStack<>(new ItemStack(item.item())));
        } else if (slot instanceof SlotDisplay.ItemStackSlotDisplay stack) {
            stacks.add(new EntryStack<>(stack.stack().copy()));
        } else if (slot instanceof SlotDisplay.Composite composite) {
            composite.contents().forEach(part -> resolve(part, stacks));
        }
    }
}
