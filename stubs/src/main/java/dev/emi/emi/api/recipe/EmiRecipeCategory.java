// Stand-in for EMI's EmiRecipeCategory: a category's id and the stack shown as its icon.
package dev.emi.emi.api.recipe;

import dev.emi.emi.api.stack.EmiStack;

import net.minecraft.resources.Identifier;

public record EmiRecipeCategory(Identifier id, EmiStack icon) {
}
