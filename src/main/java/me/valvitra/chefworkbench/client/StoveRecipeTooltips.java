/*
 * Turns stove recipe data into tooltip lines. Each public overload reads cooking time and
 * experience from a recipe or takes them directly; the byproduct overloads also take the byproduct
 * chance. The private helpers format these values into translatable components. Product and
 * process lists hold the same two lines, time and then experience, and byproduct lists add a third
 * line for the chance.
 */
package me.valvitra.chefworkbench.client;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import me.valvitra.chefworkbench.recipe.BoilingRecipe;
import me.valvitra.chefworkbench.recipe.PanFryingRecipe;
import me.valvitra.chefworkbench.recipe.SlotCookingRecipe;
import me.valvitra.chefworkbench.recipe.StoveCookingRecipe;

import net.minecraft.network.chat.Component;

public final class StoveRecipeTooltips {
    /**
     * Prints at most two fractional digits and drops trailing zeros, using a ROOT-locale dot
     * separator: 0.35 prints as "0.35" and 1.0 as "1".
     */
    private static final DecimalFormat DECIMAL = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ROOT));

    private StoveRecipeTooltips() {
    }

    public static List<Component> product(StoveCookingRecipe recipe) {
        return product(recipe.cookingTime(), recipe.experience());
    }

    public static List<Component> product(int cookingTime, float experience) {
        return List.of(cookingTime(cookingTime), experience(experience));
    }

    public static List<Component> byproduct(StoveCookingRecipe recipe) {
        return byproduct(recipe.cookingTime(), recipe.experience(), recipe.byproductChance());
    }

    public static List<Component> byproduct(int cookingTime, float experience, float byproductChance) {
        return List.of(
                cookingTime(cookingTime),
                experience(experience),
                Component.translatable("gui.chefworkbench.stove.byproduct_chance", DECIMAL.format(byproductChance * 100.0F))
        );
    }

    public static List<Component> process(PanFryingRecipe recipe) {
        return process(recipe.cookingTime(), recipe.experience());
    }

    public static List<Component> process(SlotCookingRecipe recipe) {
        return process(recipe.cookingTime(), recipe.experience());
    }

    public static List<Component> process(BoilingRecipe recipe) {
        return process(recipe.cookingTime(), recipe.experience());
    }

    public static List<Component> process(int cookingTime, float experience) {
        return List.of(cookingTime(cookingTime), experience(experience));
    }

    private static Component cookingTime(int cookingTime) {
        // Cooking time is counted in ticks, twenty per second, and shown with one decimal: 200
        // ticks gives "10.0" and 30 ticks gives "1.5".
        return Component.translatable("gui.chefworkbench.stove.cooking_time", String.format(Locale.ROOT, "%.1f", cookingTime / 20.0F));
    }

    private static Component experience(float experience) {
        return Component.translatable("gui.chefworkbench.stove.experience", DECIMAL.format(experience));
    }
}
