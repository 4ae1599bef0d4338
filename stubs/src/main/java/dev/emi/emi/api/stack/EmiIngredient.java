// Stand-in for EMI's EmiIngredient: the stacks that may fill one input.
package dev.emi.emi.api.stack;

import java.util.List;

import net.minecraft.world.item.crafting.Ingredient;

public interface EmiIngredient {
    List<EmiStack> getEmiStacks();

    /** One stack per item of the ingredient; an absent (null) ingredient is empty. */
    static EmiIngredient of(Ingredient ingredient) {
        List<EmiStack> stacks = ingredient == null ? List.of() : ingredient.items().stream().map(EmiStack::of).toList();
        return () -> stacks;
    }

    default boolean isEmpty() {
        return getEmiStacks().stream().allMatch(EmiStack::isEmpty);
    }
}
