// Stand-in for Minecraft's ByteBufCodecs: only the bridge from a JSON Codec to a StreamCodec.
package net.minecraft.network.codec;

import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import net.minecraft.network.RegistryFriendlyByteBuf;

public final class ByteBufCodecs {
    private ByteBufCodecs() {
    }

    /** Sends the codec's JSON as one UTF string; a coding error throws IllegalStateException. */
    public static <T> StreamCodec<RegistryFriendlyByteBuf, T> fromCodecWithRegistries(Codec<T> codec) {
        return new StreamCodec<>() {
            @Override
            public T decode(RegistryFriendlyByteBuf buffer) {
                return codec.parse(JsonOps.INSTANCE, JsonParser.parseString(buffer.readUtf())).getOrThrow();
            }

            @Override
            public void encode(RegistryFriendlyByteBuf buffer, T value) {
                buffer.writeUtf(codec.encodeStart(JsonOps.INSTANCE, value).getOrThrow().toString());
            }
        };
    }
}
