/*
 * Default recipe behaviour for machines with an optional input ingredient and an optional fuel
 * ingredient, read from the INPUT and FUEL slots of a RecipeInput. Matching, result assembly and
 * recipe book placement all derive from whichever of the two ingredients is present, so
 * implementers supply only the data accessors.
 */
package me.valvitra.chefworkbench.api.cooking;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.PlacementInfo;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeBookCategories;
import net.minecraft.world.item.crafting.RecipeBookCategory;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.level.Level;

/**
 * Shared recipe contract for custom machines that consume one or two inputs and
 * emit one primary result plus an optional byproduct.
 */
public interface CookingMachineRecipe extends Recipe<RecipeInput> {
    Ingredient inputIngredient();

    Ingredient fuelIngredient();

    ItemStack result();

    ItemStack byproduct();

    float byproductChance();

    float experience();

    int cookingTime();

    default boolean hasInput() {
        return inputIngredient() != null;
    }

    default boolean hasFuel() {
        return fuelIngredient() != null;
    }

    /**
     * Without an input ingredient the input slot must be empty, while a missing fuel ingredient
     * accepts any fuel stack, empty or not; a recipe with only a fuel ingredient matches an empty
     * input plus matching fuel, but fails once anything sits in the input slot.
     */
    default boolean matches(ItemStack input, ItemStack fuel) {
        if (hasInput()) {
            if (!inputIngredient().test(input)) {
                return false;
            }
        } else if (!input.isEmpty()) {
            return false;
        }
        return !hasFuel() || fuelIngredient().test(fuel);
    }

    @Override
    default boolean matches(RecipeInput input, Level level) {
        return matches(input.getItem(CookingMachineSlots.INPUT), input.getItem(CookingMachineSlots.FUEL));
    }

    @Override
    default ItemStack assemble(RecipeInput input) {
        // Copied so the caller can change the returned stack without altering the recipe's stored
        // result.
        return result().copy();
    }

    @Override
    default boolean showNotification() {
        return false;
    }

    @Override
    default String group() {
        return "";
    }

    @Override
    default PlacementInfo placementInfo() {
        List<Ingredient> ingredients = new ArrayList<>();
        if (hasInput()) {
            ingredients.add(inputIngredient());
        }
        if (hasFuel()) {
            ingredients.add(fuelIngredient());
        }
        // With neither ingredient present, the recipe reports itself as not placeable.
        return ingredients.isEmpty() ? PlacementInfo.NOT_PLACEABLE : PlacementInfo.create(ingredients);
    }

    @Override
    default RecipeBookCategory recipeBookCategory() {
        return RecipeBookCategories.CRAFTING_MISC;
    }
}
