// Stand-in for EMI's EmiStack: one item stack, with the chance that a recipe gives it.
package dev.emi.emi.api.stack;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class EmiStack implements EmiIngredient {
    private final ItemStack stack;
    private float chance = 1.0F;

    private EmiStack(ItemStack stack) {
        this.stack = stack;
    }

    public static EmiStack of(ItemLike item) {
        return of(new ItemStack(item));
    }

    public static EmiStack of(ItemStack stack) {
        return new EmiStack(stack.copy());
    }

    /**
     * The chance only shows up in toString here; EMI's EmiStack also returns it through getChance.
     */
    public EmiStack setChance(float chance) {
        this.chance = chance;
        return this;
    }

    public ItemStack getItemStack() {
        return stack;
    }

    @Override
    public List<EmiStack> getEmiStacks() {
        return List.of(this);
    }

    @Override
    public boolean isEmpty() {
        return stack.isEmpty();
    }

    @Override
    public String toString() {
        return chance == 1.0F ? stack.toString() : stack + " (chance " + chance + ")";
    }
}
