/*
 * Defines the single codec pair for StoveCookingRecipe, shared by every serializer that create
 * returns. The getters wrap nullable recipe fields in Optional so encoding omits absent fields,
 * and decoding maps them back to null, so a missing field stays null across a round trip.
 */
package me.valvitra.chefworkbench.recipe;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;

public final class StoveCookingRecipeSerializer {
   // Every ingredient and output field is optional; absent ones are stored as null in the recipe
   private static final MapCodec<StoveCookingRecipe> CODEC = RecordCodecBuilder.mapCodec(
      instance -> instance.group(
               Ingredient.CODEC.optionalFieldOf("ingredient").forGetter(recipe -> Optional.ofNullable(recipe.inputIngredient())),
               Ingredient.CODEC.optionalFieldOf("fuel").forGetter(recipe -> Optional.ofNullable(recipe.fuelIngredient())),
               ItemStackTemplate.CODEC.optionalFieldOf("result").forGetter(recipe -> Optional.ofNullable(recipe.resultTemplate())),
               ItemStackTemplate.CODEC.optionalFieldOf("byproduct").forGetter(recipe -> Optional.ofNullable(recipe.byproductTemplate())),
               Codec.FLOAT.optionalFieldOf("byproduct_chance", 0.0F).forGetter(StoveCookingRecipe::byproductChance),
               Codec.FLOAT.optionalFieldOf("experience", 0.0F).forGetter(StoveCookingRecipe::experience),
               Codec.INT.optionalFieldOf("cookingtime", 100).forGetter(StoveCookingRecipe::cookingTime)
            )
            .apply(
               instance,
               (ingredient, fuel, result, byproduct, byprodChance, experience, cookingTime) -> new StoveCookingRecipe(
                     ingredient.orElse(null), fuel.orElse(null), result.orElse(null), byproduct.orElse(null), byprodChance, experience, cookingTime
                  )
            )
   );
   /**
    * Built once from the map codec with registry access, so network sync carries the same seven
    * fields and null state as the data files.
    */
   private static final StreamCodec<RegistryFriendlyByteBuf, StoveCookingRecipe> STREAM_CODEC = ByteBufCodecs.fromCodecWithRegistries(CODEC.codec());

   /**
    * Each call wraps the same static codecs in a new RecipeSerializer.
    */
   public static RecipeSerializer<StoveCookingRecipe> create() {
      return new RecipeSerializer<>(CODEC, STREAM_CODEC);
   }
}
