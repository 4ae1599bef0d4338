// Stand-in for EMI's EmiRegistry: records the categories, workstations and recipes that plugins register, over the game's recipe manager.
package dev.emi.emi.api;

import dev.emi.emi.api.recipe.BasicEmiRecipe;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.stack.EmiStack;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.crafting.RecipeManager;

public final class EmiRegistry {
    private final RecipeManager recipeManager;
    private final List<EmiRecipeCategory> categories = new ArrayList<>();
    private final Map<EmiRecipeCategory, List<EmiStack>> workstations = new LinkedHashMap<>();
    private final List<BasicEmiRecipe> recipes = new ArrayList<>();

    public EmiRegistry(RecipeManager recipeManager) {
        this.recipeManager = recipeManager;
    }

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }

    public void addCategory(EmiRecipeCategory category) {
        categories.add(category);
    }

    /**
     * Takes only a single EmiStack; EMI's registry accepts any EmiIngredient as a workstation.
     */
    public void addWorkstation(EmiRecipeCategory category, EmiStack workstation) {
        workstations.computeIfAbsent(category, key -> new ArrayList<>()).add(workstation);
    }

    /**
     * Accepts only BasicEmiRecipe; EMI's addRecipe takes any EmiRecipe.
     */
    public void addRecipe(BasicEmiRecipe recipe) {
        recipes.add(recipe);
    }

    public List<EmiRecipeCategory> categories() {
        return List.copyOf(categories);
    }

    public List<EmiStack> workstations(EmiRecipeCategory category) {
        return List.copyOf(workstations.getOrDefault(category, List.of()));
    }

    public List<BasicEmiRecipe> recipes(EmiRecipeCategory category) {
        return recipes.stream().filter(recipe -> recipe.getCategory() == category).toList();
    }
}
