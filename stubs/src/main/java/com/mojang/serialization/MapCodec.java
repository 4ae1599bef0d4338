// Stand-in for Mojang's serialization library (DataFixerUpper): MapCodec, a codec for some keys of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.BiFunction;
import java.util.function.Function;

public abstract class MapCodec<A> {
    public abstract DataResult<A> decodeJson(JsonObject input);

    /** Adds this codec's keys to out and returns it. */
    public abstract DataResult<JsonObject> encodeJson(A value, JsonObject out);

    /** The whole-object codec: non-object input is an error, encoding starts from an empty object. */
    public Codec<A> codec() {
        return new Codec<>() {
            @Override
            public DataResult<A> decodeJson(JsonElement json) {
                return json.isJsonObject() ? MapCodec.this.decodeJson(json.getAsJsonObject()) : DataResult.error(() -> "Not a JSON object: " + json);
            }

            @Override
            public DataResult<JsonElement> encodeJson(A value) {
                return MapCodec.this.encodeJson(value, new JsonObject()).map(object -> object);
            }
        };
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(object -> decodeJson(object).map(to), (value, out) -> encodeJson(from.apply(value), out));
    }

    /** Always decodes as the value and writes nothing. */
    public static <A> MapCodec<A> unit(A value) {
        return of(input -> DataResult.success(value), (ignored, out) -> DataResult.success(out));
    }

    static <A> MapCodec<A> of(Function<JsonObject, DataResult<A>> decoder, BiFunction<A, JsonObject, DataResult<JsonObject>> encoder) {
        return new MapCodec<>() {
            @Override
            public DataResult<A> decodeJson(JsonObject input) {
                return decoder.apply(input);
            }

            @Override
            public DataResult<JsonObject> encodeJson(A value, JsonObject out) {
                return encoder.apply(value, out);
            }
        };
    }
}
