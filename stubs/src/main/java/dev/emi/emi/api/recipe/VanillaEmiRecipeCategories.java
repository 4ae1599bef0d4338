// Stand-in for EMI's VanillaEmiRecipeCategories: the viewer's own categories for vanilla smoking and fuel.
package dev.emi.emi.api.recipe;

import dev.emi.emi.api.stack.EmiStack;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Items;

public final class VanillaEmiRecipeCategories {
    public static final EmiRecipeCategory SMOKING = new EmiRecipeCategory(Identifier.withDefaultNamespace("smoking"), EmiStack.of(Items.SMOKER));
    public static final EmiRecipeCategory FUEL = new EmiRecipeCategory(Identifier.withDefaultNamespace("fuel"), EmiStack.of(Items.COAL));

    private VanillaEmiRecipeCategories() {
    }
}
