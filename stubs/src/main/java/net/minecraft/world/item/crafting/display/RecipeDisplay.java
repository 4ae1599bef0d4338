// Stand-in for Minecraft's RecipeDisplay: what a recipe shows to a recipe book or viewer, with its registered Type.
package net.minecraft.world.item.crafting.display;

import com.mojang.serialization.MapCodec;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public interface RecipeDisplay {
    SlotDisplay result();

    SlotDisplay craftingStation();

    Type<? extends RecipeDisplay> type();

    record Type<T extends RecipeDisplay>(MapCodec<T> codec, StreamCodec<RegistryFriendlyByteBuf, T> streamCodec) {
    }
}
