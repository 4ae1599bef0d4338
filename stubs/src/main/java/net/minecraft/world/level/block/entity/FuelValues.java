// Stand-in for Minecraft's FuelValues: burn times of fuel items, in ticks.
package net.minecraft.world.level.block.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;

public final class FuelValues {
    private final Map<Item, Integer> burnTimes = new LinkedHashMap<>();

    /** The vanilla fuels known to this stand-in's item set. */
    public static FuelValues vanillaBurnTimes() {
        // Only these items are listed, while Minecraft's table also covers tags such as logs and
        // wool and many more items.
        return new FuelValues()
                .add(Items.LAVA_BUCKET, 20000)
                .add(Items.COAL, 1600)
                .add(Items.CHARCOAL, 1600)
                .add(Items.OAK_PLANKS, 300)
                .add(Items.CRAFTING_TABLE, 300)
                .add(Items.BARREL, 300)
                .add(Items.STICK, 100)
                .add(Items.BAMBOO, 50);
    }

    public FuelValues add(ItemLike item, int burnTime) {
        burnTimes.put(item.asItem(), burnTime);
        return this;
    }

    public boolean isFuel(ItemStack stack) {
        return burnTimes.containsKey(stack.getItem());
    }

    public int burnDuration(ItemStack stack) {
        return stack.isEmpty() ? 0 : burnTimes.getOrDefault(stack.getItem(), 0);
    }
}
