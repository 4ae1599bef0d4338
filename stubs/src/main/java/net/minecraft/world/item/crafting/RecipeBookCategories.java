// Stand-in for Minecraft's RecipeBookCategories: the recipe book tabs the mod names.
package net.minecraft.world.item.crafting;

public final class RecipeBookCategories {
    public static final RecipeBookCategory CRAFTING_MISC = new RecipeBookCategory();
    public static final RecipeBookCategory FURNACE_FOOD = new RecipeBookCategory();

    private RecipeBookCategories() {
    }
}
