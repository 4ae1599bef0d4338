/*
 * Describes a pan-frying recipe in two modes chosen by the combined flag. In separate mode, each
 * ingredient is fried alone in one pan slot and yields the result at the same list index. In
 * combined mode, all ingredients must occupy distinct slots together and yield every result.
 * findMatch locates slots, with a mask letting callers skip slots already claimed, and
 * matchesSlots rechecks an earlier mask against the current input. Masks use bit n for pan slot n,
 * below PanBlockEntity.INPUT_COUNT.
 */
package me.valvitra.chefworkbench.recipe;

import java.util.List;

import me.valvitra.chefworkbench.block.entity.PanBlockEntity;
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

public final class PanFryingRecipe implements Recipe<RecipeInput> {
    private final NonNullList<Ingredient> ingredients;
    /**
     * In separate mode this list is read by ingredient index, so result i belongs to ingredient i.
     */
    private final NonNullList<ItemStackTemplate> results;
    private final float experience;
    private final int cookingTime;
    private final boolean combined;

    public PanFryingRecipe(
            NonNullList<Ingredient> ingredients,
            NonNullList<ItemStackTemplate> results,
            float experience,
            int cookingTime,
            boolean combined
    ) {
        this.ingredients = ingredients;
        this.results = results;
        this.experience = experience;
        this.cookingTime = cookingTime;
        this.combined = combined;
    }

    @Override
    public boolean matches(RecipeInput input, Level level) {
        // A match exists when some slot set is found with no slot excluded.
        return findMatchingSlots(input, 0) != 0;
    }

    public int findMatchingSlots(RecipeInput input, int excludedMask) {
        return findMatch(input, excludedMask).slotMask();
    }

    /**
     * Separate mode scans ingredients in order and, for each, slots in order, returning the first
     * hit. With excludedMask 0b0001 and ingredient 0 matching slots 0 and 2, the result is
     * Match(0b0100, 0). Combined mode returns the slots used with ingredient index -1, or
     * Match.NONE.
     */
    public Match findMatch(RecipeInput input, int excludedMask) {
        if (!this.combined) {
            for (int ingredientIndex = 0; ingredientIndex < this.ingredients.size(); ingredientIndex++) {
                Ingredient ingredient = this.ingredients.get(ingredientIndex);
                for (int slot = 0; slot < PanBlockEntity.INPUT_COUNT; slot++) {
                    int bit = 1 << slot;
                    if ((excludedMask & bit) == 0 && ingredient.test(input.getItem(slot))) {
                        return new Match(bit, ingredientIndex);
                    }
                }
            }
            return Match.NONE;
        }
        return this.matchIngredient(input, excludedMask, 0, 0);
    }

    public boolean matchesSlots(RecipeInput input, int slotMask, int ingredientIndex) {
        if (!this.combined) {
            // Separate mode needs exactly one bit and tests the indexed ingredient against that
            // slot; mask 0b0100 tests slot 2.
            return Integer.bitCount(slotMask) == 1
                    && ingredientIndex >= 0
                    && ingredientIndex < this.ingredients.size()
                    && this.ingredients.get(ingredientIndex).test(input.getItem(Integer.numberOfTrailingZeros(slotMask)));
        }
        // Combined mode needs one slot per ingredient. It then excludes every slot outside the
        // mask, so the search can succeed only with exactly those slots.
        if (Integer.bitCount(slotMask) != this.ingredients.size()) {
            return false;
        }
        return this.matchIngredient(input, ~slotMask, 0, 0).slotMask() == slotMask;
    }

    /**
     * Backtracking search that skips both excluded and already matched slots. It returns the full
     * mask only once every ingredient is placed, and an empty ingredient list yields mask 0, which
     * counts as no match.
     */
    private Match matchIngredient(RecipeInput input, int excludedMask, int ingredientIndex, int matchedMask) {
        if (ingredientIndex >= this.ingredients.size()) {
            return new Match(matchedMask, -1);
        }
        Ingredient ingredient = this.ingredients.get(ingredientIndex);
        for (int slot = 0; slot < PanBlockEntity.INPUT_COUNT; slot++) {
            int bit = 1 << slot;
            if ((excludedMask & bit) != 0 || (matchedMask & bit) != 0 || !ingredient.test(input.getItem(slot))) {
                continue;
            }
            Match result = this.matchIngredient(input, excludedMask, ingredientIndex + 1, matchedMask | bit);
            if (result.slotMask() != 0) {
                return result;
            }
        }
        return Match.NONE;
    }

    public NonNullList<ItemStack> results() {
        NonNullList<ItemStack> stacks = NonNullList.create();
        this.results.stream().map(ItemStackTemplate::create).forEach(stacks::add);
        return stacks;
    }

    NonNullList<ItemStackTemplate> resultTemplates() {
        return this.results;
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

    public boolean combined() {
        return this.combined;
    }

    /**
     * Combined mode gives every result; separate mode gives only the result paired with the
     * matched ingredient, so the index must come from a separate-mode Match.
     */
    public NonNullList<ItemStack> resultsFor(int ingredientIndex) {
        if (this.combined) {
            return this.results();
        }
        NonNullList<ItemStack> selected = NonNullList.create();
        selected.add(this.results.get(ingredientIndex).create());
        return selected;
    }

    @Override
    public ItemStack assemble(RecipeInput input) {
        // Returns only the first result; resultsFor gives the full set.
        return this.results.get(0).create();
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
    public RecipeSerializer<PanFryingRecipe> getSerializer() {
        return ModRegistry.panFryingSerializer();
    }

    @Override
    public RecipeType<PanFryingRecipe> getType() {
        return ModRegistry.panFryingType();
    }

    @Override
    public List<RecipeDisplay> display() {
        return List.of(ChefRecipeDisplay.from(this));
    }

    public record Match(int slotMask, int ingredientIndex) {
        /**
         * A mask of 0 marks no match, which is what matches tests for.
         */
        private static final Match NONE = new Match(0, -1);
    }
}
