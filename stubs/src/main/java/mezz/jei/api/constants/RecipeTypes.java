// Stand-in for JEI's RecipeTypes: the viewer's own types for the game's recipes that a mod names.
package mezz.jei.api.constants;

import mezz.jei.api.recipe.RecipeType;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;

public final class RecipeTypes {
    public static final RecipeType<AbstractCookingRecipe> SMOKING =
            new RecipeType<>(Identifier.withDefaultNamespace("smoking"), AbstractCookingRecipe.class);
    public static final RecipeType<ItemStack> SMOKING_FUEL =
            new RecipeType<>(Identifier.withDefaultNamespace("smoking_fuel"), ItemStack.class);

    private RecipeTypes() {
    }
}
