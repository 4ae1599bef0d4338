// Stand-in for JEI's RecipeType: the id and recipe class that key a category and its recipes.
package mezz.jei.api.recipe;

import net.minecraft.resources.Identifier;

public record RecipeType<T>(Identifier uid, Class<? extends T> recipeClass) {
}
