// Stand-in for Minecraft's Ingredient: a set of items; in JSON one item id or a list of ids.
package net.minecraft.world.item.crafting;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.display.SlotDisplay;

public final class Ingredient implements Predicate<ItemStack> {
    public static final Codec<Ingredient> CODEC = Codec.either(Item.CODEC, Item.CODEC.listOf()).xmap(
            either -> either.map(item -> new Ingredient(List.of(item)), Ingredient::new),
            ingredient -> ingredient.items.size() == 1 ? Either.left(ingredient.items.get(0)) : Either.right(ingredient.items));
    private final List<Item> items;

    private Ingredient(List<Item> items) {
        if (items.isEmpty()) {
            throw new IllegalArgumentException("An ingredient needs at least one item");
        }
        this.items = List.copyOf(items);
    }

    public List<Item> items() {
        return items;
    }

    /** One item shows as that item, several as a composite of them. */
    public SlotDisplay display() {
        return items.size() == 1 ? new SlotDisplay.ItemSlotDisplay(items.get(0))
                : new SlotDisplay.Composite(items.stream().<SlotDisplay>map(SlotDisplay.ItemSlotDisplay::new).toList());
    }

    @Override
    public boolean test(ItemStack stack) {
        return stack != null && !stack.isEmpty() && items.contains(stack.getItem());
    }
}
