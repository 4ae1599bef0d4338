/*
 * Holds a stove recipe implementing CookingMachineRecipe: an input and a fuel ingredient, a main
 * result, an optional byproduct with its chance, experience and cooking time. Any ingredient or
 * template field may be null when the data omitted it, and the output getters turn a null template
 * into ItemStack.EMPTY rather than failing. The package-visible template accessors let the
 * serializer encode the raw templates, including their null state.
 */
package me.valvitra.chefworkbench.recipe;

import java.util.List;

import me.valvitra.chefworkbench.api.cooking.CookingMachineRecipe;
import me.valvitra.chefworkbench.registry.ModRegistry;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.display.RecipeDisplay;

public final class StoveCookingRecipe implements CookingMachineRecipe {
   private final Ingredient ingredient;
   private final Ingredient fuel;
   private final ItemStackTemplate result;
   private final ItemStackTemplate byproduct;
   private final float byproductChance;
   private final float experience;
   private final int cookingTime;

   public StoveCookingRecipe(Ingredient ingredient, Ingredient fuel, ItemStackTemplate result, ItemStackTemplate byproduct, float byproductChance, float experience, int cookingTime) {
      this.ingredient = ingredient;
      this.fuel = fuel;
      this.result = result;
      this.byproduct = byproduct;
      this.byproductChance = byproductChance;
      this.experience = experience;
      this.cookingTime = cookingTime;
   }

   @Override
   public Ingredient inputIngredient() {
      // May return null when the recipe data had no ingredient, and fuelIngredient() likewise for
      // fuel; unlike the output getters, nothing here substitutes an empty value.
      return this.ingredient;
   }

   @Override
   public Ingredient fuelIngredient() {
      return this.fuel;
   }

   @Override
   public ItemStack result() {
      // A missing result yields ItemStack.EMPTY, so such a recipe produces nothing instead of
      // throwing; byproduct() below follows the same rule.
      return this.result == null ? ItemStack.EMPTY : this.result.create();
   }

   @Override
   public ItemStack byproduct() {
      return this.byproduct == null ? ItemStack.EMPTY : this.byproduct.create();
   }

   ItemStackTemplate resultTemplate() {
      return this.result;
   }

   ItemStackTemplate byproductTemplate() {
      return this.byproduct;
   }

   @Override
   public float byproductChance() {
      return this.byproductChance;
   }

   @Override
   public float experience() {
      return this.experience;
   }

   @Override
   public int cookingTime() {
      return this.cookingTime;
   }

   public boolean isSpecial() {
      return true;
   }

   public RecipeSerializer<StoveCookingRecipe> getSerializer() {
      return ModRegistry.stoveCookingSerializer();
   }

   public RecipeType<StoveCookingRecipe> getType() {
      return ModRegistry.stoveCookingType();
   }

   public List<RecipeDisplay> display() {
      return List.of(ChefRecipeDisplay.from(this));
   }
}
