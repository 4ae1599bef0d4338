// Stand-in for Minecraft's RecipeSerializer: a recipe's JSON codec and network codec.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

public final class RecipeSerializer<T extends Recipe<?>> {
    public static final RecipeSerializer<SmeltingRecipe> SMELTING_RECIPE = Registry.register(
            BuiltInRegistries.RECIPE_SERIALIZER,
            Identifier.withDefaultNamespace("smelting"),
            new RecipeSerializer<>(SmeltingRecipe.MAP_CODEC, ByteBufCodecs.fromCodecWithRegistries(SmeltingRecipe.MAP_CODEC.codec())));
    private final MapCodec<T> codec;
    private final StreamCodec<RegistryFriendlyByteBuf, T> streamCodec;

    public RecipeSerializer(MapCodec<T> codec, StreamCodec<RegistryFriendlyByteBuf, T> streamCodec) {
        this.codec = codec;
        this.streamCodec = streamCodec;
    }

    public MapCodec<T> codec() {
        return codec;
    }

    public StreamCodec<RegistryFriendlyByteBuf, T> streamCodec() {
        return streamCodec;
    }
}
