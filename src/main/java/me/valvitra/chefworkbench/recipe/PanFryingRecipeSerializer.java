/*
 * Builds the pan-frying recipe serializer from one map codec. It is used for data files and,
 * through a registry-aware stream codec derived from it, for network sync.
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

public final class PanFryingRecipeSerializer {
    /**
     * The ingredients and results lists are required. Experience defaults to 0, cookingtime to 100
     * and combined to false, so a recipe without the flag uses separate mode and pairs results
     * with ingredients by index.
     */
    private static final MapCodec<PanFryingRecipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Ingredient.CODEC.listOf().fieldOf("ingredients").forGetter(PanFryingRecipe::getIngredients),
            ItemStackTemplate.CODEC.listOf().fieldOf("results").forGetter(PanFryingRecipe::resultTemplates),
            Codec.FLOAT.optionalFieldOf("experience", 0.0F).forGetter(PanFryingRecipe::experience),
            Codec.INT.optionalFieldOf("cookingtime", 100).forGetter(PanFryingRecipe::cookingTime),
            Codec.BOOL.optionalFieldOf("combined", false).forGetter(PanFryingRecipe::combined)
    ).apply(instance, PanFryingRecipeSerializer::create));

    private static final StreamCodec<RegistryFriendlyByteBuf, PanFryingRecipe> STREAM_CODEC = ByteBufCodecs.fromCodecWithRegistries(CODEC.codec());

    /**
     * Copies both decoded lists into the NonNullList form that PanFryingRecipe stores.
     */
    private static PanFryingRecipe create(List<Ingredient> ingredients, List<ItemStackTemplate> results, float experience, int cookingTime, boolean combined) {
        NonNullList<Ingredient> ingredientList = NonNullList.create();
        ingredientList.addAll(ingredients);
        NonNullList<ItemStackTemplate> resultList = NonNullList.create();
        resultList.addAll(results);
        return new PanFryingRecipe(ingredientList, resultList, experience, cookingTime, combined);
    }

    /**
     * Each call returns a new serializer pairing the two codecs.
     */
    public static RecipeSerializer<PanFryingRecipe> create() {
        return new RecipeSerializer<>(CODEC, STREAM_CODEC);
    }
}
