// Stand-in for Minecraft's Registry: values registered under ids, in registration order.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public interface Registry<T> {
    ResourceKey<? extends Registry<T>> key();

    T getValue(Identifier id);

    Identifier getKey(T value);

    /** Adds a value; a second value under the same id is refused, as in the game. */
    void add(Identifier id, T value);

    default boolean containsKey(Identifier id) {
        return getValue(id) != null;
    }

    default Codec<T> byNameCodec() {
        return Identifier.CODEC.comapFlatMap(
                id -> containsKey(id) ? DataResult.success(getValue(id)) : DataResult.error(() -> "Unknown registry key in " + key().identifier() + ": " + id),
                this::getKey);
    }

    static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        registry.add(id, value);
        return value;
    }
}
