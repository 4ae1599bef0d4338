/*
 * Captures a recipe's id, outputs and timing so a machine can keep running one process without
 * rereading the recipe.
 */
package me.valvitra.chefworkbench.api.cooking;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

/**
 * Immutable snapshot of a cooking machine recipe's outputs and timing.
 */
public record CookingProcess(
        Identifier recipeId,
        ItemStack result,
        ItemStack byproduct,
        float byproductChance,
        float experience,
        int cookingTime,
        boolean consumesInput,
        boolean fuelOnly) {
    public static CookingProcess from(Identifier recipeId, CookingMachineRecipe recipe) {
        // Result and byproduct are copied so later edits to these stacks cannot touch the recipe;
        // consumesInput and fuelOnly are always opposite, both taken from whether the recipe has
        // an input ingredient.
        return new CookingProcess(
                recipeId,
                recipe.result().copy(),
                recipe.byproduct().copy(),
                recipe.byproductChance(),
                recipe.experience(),
                recipe.cookingTime(),
                recipe.hasInput(),
                !recipe.hasInput());
    }
}
