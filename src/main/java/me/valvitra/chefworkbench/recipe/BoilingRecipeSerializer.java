/*
 * Builds the boiling recipe serializer from one map codec. The same field layout serves data files
 * and, through a registry-aware stream codec derived from it, network sync.
 */
package me.valvitra.chefworkbench.recipe;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;

public final class BoilingRecipeSerializer {
    /**
     * The ingredients and result fields are required; experience defaults to 0 and cookingtime to
     * 100 when absent.
     */
    private static final MapCodec<BoilingRecipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Ingredient.CODEC.listOf().fieldOf("ingredients").forGetter(BoilingRecipe::getIngredients),
            ItemStackTemplate.CODEC.fieldOf("result").forGetter(BoilingRecipe::resultTemplate),
            Codec.FLOAT.optionalFieldOf("experience", 0.0F).forGetter(BoilingRecipe::experience),
            Codec.INT.optionalFieldOf("cookingtime", 100).forGetter(BoilingRecipe::cookingTime)
    ).apply(instance, BoilingRecipeSerializer::create));

    private static final StreamCodec<RegistryFriendlyByteBuf, BoilingRecipe> STREAM_CODEC = ByteBufCodecs.fromCodecWithRegistries(CODEC.codec());

    /**
     * Copies the decoded list into a NonNullList, the type BoilingRecipe stores.
     */
    private static BoilingRecipe create(List<Ingredient> ingredients, ItemStackTemplate result, float experience, int cookingTime) {
        NonNullList<Ingredient> ingredientList = NonNullList.create();
        ingredientList.addAll(ingredients);
        return new BoilingRecipe(ingredientList, result, experience, cookingTime);
    }

    /**
     * Each call returns a new serializer pairing the two codecs.
     */
    public static RecipeSerializer<BoilingRecipe> create() {
        return new RecipeSerializer<>(CODEC, STREAM_CODEC);
    }
}
