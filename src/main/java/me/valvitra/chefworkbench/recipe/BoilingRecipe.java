/*
 * Describes a boiling recipe that needs exactly its listed ingredients across the first six input
 * slots, in any arrangement, and yields one result plus experience and a cooking time. matches
 * first compares the number of filled slots with the ingredient count. It then runs a backtracking
 * search that gives each ingredient its own slot. The serializer's codec reads and writes the
 * fields through the accessors.
 */
package me.valvitra.chefworkbench.recipe;

import java.util.List;

import me.valvitra.chefworkbench.registry.ModRegistry;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.PlacementInfo;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeBookCategories;
import net.minecraft.world.item.crafting.RecipeBookCategory;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.level.Level;

public final class BoilingRecipe implements Recipe<RecipeInput> {
    /**
     * Only input slots 0 to 5 are inspected; any later slots are ignored.
     */
    public static final int MAX_INPUTS = 6;

    private final NonNullList<Ingredient> ingredients;
    private final ItemStackTemplate result;
    private final float experience;
    private final int cookingTime;

    public BoilingRecipe(NonNullList<Ingredient> ingredients, ItemStackTemplate result, float experience, int cookingTime) {
        this.ingredients = ingredients;
        this.result = result;
        this.experience = experience;
        this.cookingTime = cookingTime;
    }

    @Override
    public boolean matches(RecipeInput input, Level level) {
        int occupied = 0;
        for (int slot = 0; slot < MAX_INPUTS; slot++) {
            if (!input.getItem(slot).isEmpty()) {
                occupied++;
            }
        }
        // The count check makes any extra item block a match; with no ingredients, only an
        // all-empty input matches.
        return occupied == this.ingredients.size() && this.matchIngredient(input, 0, 0);
    }

    /**
     * Tries each free slot for the current ingredient and recurses with that slot's bit set in
     * usedSlots, moving on to the next slot when the rest fail. Suppose ingredient A accepts the
     * items in slots 0 and 1, but B accepts only slot 0's. A first takes slot 0, and B then finds
     * nothing. A retries with slot 1, and B takes slot 0.
     */
    private boolean matchIngredient(RecipeInput input, int ingredientIndex, int usedSlots) {
        if (ingredientIndex >= this.ingredients.size()) {
            return true;
        }
        Ingredient ingredient = this.ingredients.get(ingredientIndex);
        for (int slot = 0; slot < MAX_INPUTS; slot++) {
            int bit = 1 << slot;
            if ((usedSlots & bit) != 0 || !ingredient.test(input.getItem(slot))) {
                continue;
            }
            if (this.matchIngredient(input, ingredientIndex + 1, usedSlots | bit)) {
                return true;
            }
        }
        return false;
    }

    public ItemStack result() {
        return this.result.create();
    }

    /**
     * Package-private so the serializer's codec can write the template back out.
     */
    ItemStackTemplate resultTemplate() {
        return this.result;
    }

    public NonNullList<Ingredient> getIngredients() {
        return this.ingredients;
    }

    public float experience() {
        return this.experience;
    }

    public int cookingTime() {
        return this.cookingTime;
    }

    @Override
    public ItemStack assemble(RecipeInput input) {
        return this.result.create();
    }

    @Override
    public boolean showNotification() {
        return false;
    }

    @Override
    public String group() {
        return "";
    }

    @Override
    public PlacementInfo placementInfo() {
        return PlacementInfo.create(this.ingredients);
    }

    @Override
    public RecipeBookCategory recipeBookCategory() {
        return RecipeBookCategories.CRAFTING_MISC;
    }

    @Override
    public boolean isSpecial() {
        return true;
    }

    @Override
    public RecipeSerializer<BoilingRecipe> getSerializer() {
        return ModRegistry.boilingSerializer();
    }

    @Override
    public RecipeType<BoilingRecipe> getType() {
        return ModRegistry.boilingType();
    }

    @Override
    public List<RecipeDisplay> display() {
        return List.of(ChefRecipeDisplay.from(this));
    }
}
