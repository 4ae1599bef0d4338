/*
 * Represents a single-input cooking recipe whose one class serves two machine kinds, oven baking
 * and bamboo steaming. The stored kind decides which serializer and recipe type it reports. An
 * input matches when its first slot passes the ingredient test, and assembling builds a stack from
 * the stored result template, which stays package-visible so the serializer can encode it.
 */
package me.valvitra.chefworkbench.recipe;

import java.util.List;

import me.valvitra.chefworkbench.registry.ModRegistry;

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

public final class SlotCookingRecipe implements Recipe<RecipeInput> {
   private final Ingredient ingredient;
   private final ItemStackTemplate result;
   private final float experience;
   private final int cookingTime;
   /**
    * Not read from recipe data; the serializer supplies it, so two recipes with identical fields
    * can still belong to different recipe types.
    */
   private final SlotCookingRecipe.Kind kind;

   public SlotCookingRecipe(Ingredient ingredient, ItemStackTemplate result, float experience, int cookingTime, SlotCookingRecipe.Kind kind) {
      this.ingredient = ingredient;
      this.result = result;
      this.experience = experience;
      this.cookingTime = cookingTime;
      this.kind = kind;
   }

   public boolean matches(ItemStack stack) {
      return this.ingredient.test(stack);
   }

   public Ingredient ingredient() {
      return this.ingredient;
   }

   public ItemStack result() {
      return this.result.create();
   }

   /**
    * Package-private accessor so the codec can write the template back out; public callers get
    * stacks through result() or assemble().
    */
   ItemStackTemplate resultTemplate() {
      return this.result;
   }

   public float experience() {
      return this.experience;
   }

   public int cookingTime() {
      return this.cookingTime;
   }

   public SlotCookingRecipe.Kind kind() {
      return this.kind;
   }

   /**
    * Only slot 0 is tested and any other slots are ignored; the isEmpty check comes first so
    * getItem(0) is never read from an input that reports itself empty.
    */
   public boolean matches(RecipeInput input, Level level) {
      return !input.isEmpty() && this.matches(input.getItem(0));
   }

   public ItemStack assemble(RecipeInput input) {
      return this.result.create();
   }

   public boolean showNotification() {
      return false;
   }

   public String group() {
      return "";
   }

   public PlacementInfo placementInfo() {
      return PlacementInfo.create(this.ingredient);
   }

   public RecipeBookCategory recipeBookCategory() {
      return RecipeBookCategories.CRAFTING_MISC;
   }

   public boolean isSpecial() {
      return true;
   }

   public RecipeSerializer<SlotCookingRecipe> getSerializer() {
      // OVEN_BAKING selects the oven entries and BAMBOO_STEAMING, the only other kind, takes the
      // steaming ones; a further Kind value would also fall to steaming unless this method and
      // getType gain a branch.
      return this.kind == SlotCookingRecipe.Kind.OVEN_BAKING ? ModRegistry.ovenBakingSerializer() : ModRegistry.bambooSteamingSerializer();
   }

   public RecipeType<SlotCookingRecipe> getType() {
      return this.kind == SlotCookingRecipe.Kind.OVEN_BAKING ? ModRegistry.ovenBakingType() : ModRegistry.bambooSteamingType();
   }

   public List<RecipeDisplay> display() {
      return List.of(ChefRecipeDisplay.from(this));
   }

   public static enum Kind {
      OVEN_BAKING,
      BAMBOO_STEAMING;
   }
}
