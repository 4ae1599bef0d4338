/*
 * Builds a recipe serializer for one SlotCookingRecipe kind, pairing a map codec for data files
 * with a network stream codec derived from it.
 */
package me.valvitra.chefworkbench.recipe;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;

public final class SlotCookingRecipeSerializer {
   public static RecipeSerializer<SlotCookingRecipe> create(SlotCookingRecipe.Kind kind) {
      // The kind is not a field in the data; it is captured from the argument, so each Kind needs
      // its own serializer from create. Missing experience decodes as 0.0 and missing cookingtime
      // as 200.
      MapCodec<SlotCookingRecipe> codec = RecordCodecBuilder.mapCodec(
         instance -> instance.group(
                  Ingredient.CODEC.fieldOf("ingredient").forGetter(SlotCookingRecipe::ingredient),
                  ItemStackTemplate.CODEC.fieldOf("result").forGetter(SlotCookingRecipe::resultTemplate),
                  Codec.FLOAT.optionalFieldOf("experience", 0.0F).forGetter(SlotCookingRecipe::experience),
                  Codec.INT.optionalFieldOf("cookingtime", 200).forGetter(SlotCookingRecipe::cookingTime)
               )
               .apply(
                  instance, (ingredient, result, experience, cookingTime) -> new SlotCookingRecipe(ingredient, result, experience, cookingTime, kind)
               )
      );
      // Network sync reuses the map codec with registry access, so both paths carry the same four
      // fields.
      StreamCodec<RegistryFriendlyByteBuf, SlotCookingRecipe> streamCodec = ByteBufCodecs.fromCodecWithRegistries(codec.codec());
      return new RecipeSerializer<>(codec, streamCodec);
   }
}
