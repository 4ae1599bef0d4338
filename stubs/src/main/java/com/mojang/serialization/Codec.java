// Stand-in for Mojang's serialization library (DataFixerUpper): Codec over Gson JSON.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.mojang.datafixers.util.Either;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;

/** Turns JSON into values of A and back. JsonOps is the only format, so parse/encodeStart cast through JsonElement. */
public interface Codec<A> {
    /**
     * Unlike Mojang's Codec, whose decode and encode work through any DynamicOps and return the
     * decoded value paired with the rest of the input, this stub reads and writes only Gson JSON
     * elements.
     */
    DataResult<A> decodeJson(JsonElement json);

    DataResult<JsonElement> encodeJson(A value);

    Codec<String> STRING = primitive("string", JsonPrimitive::isString, JsonPrimitive::getAsString, v -> new JsonPrimitive(v));
    Codec<Integer> INT = primitive("number", JsonPrimitive::isNumber, p -> p.getAsNumber().intValue(), v -> new JsonPrimitive(v));
    Codec<Float> FLOAT = primitive("number", JsonPrimitive::isNumber, p -> p.getAsNumber().floatValue(), v -> new JsonPrimitive(v));
    Codec<Boolean> BOOL = primitive("boolean", JsonPrimitive::isBoolean, JsonPrimitive::getAsBoolean, v -> new JsonPrimitive(v));

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        return decodeJson((JsonElement) input);
    }

    @SuppressWarnings("unchecked")
    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
        return (DataResult<T>) encodeJson(input);
    }

    default Codec<List<A>> listOf() {
        return of(json -> {
            if (!json.isJsonArray()) {
                return DataResult.error(() -> "Not a list: " + json);
            }
            DataResult<List<A>> result = DataResult.success(new ArrayList<>());
            for (JsonElement element : json.getAsJsonArray()) {
                result = result.flatMap(list -> decodeJson(element).map(value -> {
                    list.add(value);
                    return list;
                }));
            }
            return result.map(Collections::unmodifiableList);
        }, list -> {
            DataResult<JsonArray> result = DataResult.success(new JsonArray());
            for (A value : list) {
                result = result.flatMap(array -> encodeJson(value).map(element -> {
                    array.add(element);
                    return array;
                }));
            }
            return result.map(array -> array);
        });
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(json -> decodeJson(json).map(to), value -> encodeJson(from.apply(value)));
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        return of(json -> decodeJson(json).flatMap(a -> to.apply(a).<S>map(s -> s)), value -> encodeJson(from.apply(value)));
    }

    /** A required key of a JSON object. */
    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of(object -> {
            JsonElement element = object.get(name);
            return element == null ? DataResult.error(() -> "No key " + name) : decodeJson(element);
        }, (value, out) -> encodeJson(value).map(element -> {
            out.add(name, element);
            return out;
        }));
    }

    /** A missing or null key decodes as empty; an empty value is left out when encoding. */
    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return MapCodec.of(object -> {
            JsonElement element = object.get(name);
            return element == null || element.isJsonNull() ? DataResult.success(Optional.empty()) : decodeJson(element).map(Optional::of);
        }, (value, out) -> value.isPresent() ? fieldOf(name).encodeJson(value.get(), out) : DataResult.success(out));
    }

    /** A missing or null key decodes as the default; a value equal to the default is left out when encoding. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(value -> value.orElse(defaultValue),
                value -> Objects.equals(value, defaultValue) ? Optional.empty() : Optional.of(value));
    }

    /** Reads the type under typeKey with this codec, then the rest of the same object with the MapCodec chosen for it. */
    default <V> Codec<V> dispatch(String typeKey, Function<? super V, ? extends A> type, Function<? super A, ? extends MapCodec<? extends V>> codec) {
        MapCodec<A> typeField = fieldOf(typeKey);
        return MapCodec.<V>of(object -> typeField.decodeJson(object).flatMap(t -> codec.apply(t).decodeJson(object).<V>map(v -> v)), (value, out) -> {
            A t = type.apply(value);
            @SuppressWarnings("unchecked")
            MapCodec<V> valueCodec = (MapCodec<V>) codec.apply(t);
            return typeField.encodeJson(t, out).flatMap(object -> valueCodec.encodeJson(value, object));
        }).codec();
    }

    static <F, S> Codec<Either<F, S>> either(Codec<F> first, Codec<S> second) {
        return of(json -> {
            DataResult<F> left = first.decodeJson(json);
            if (left.isSuccess()) {
                return left.map(Either::left);
            }
            DataResult<S> right = second.decodeJson(json);
            return right.isSuccess() ? right.map(Either::right)
                    : DataResult.error(() -> left.error().get().message() + "; " + right.error().get().message());
        }, value -> value.map(first::encodeJson, second::encodeJson));
    }

    private static <A> Codec<A> primitive(String kind, Predicate<JsonPrimitive> test, Function<JsonPrimitive, A> read, Function<A, JsonElement> write) {
        return of(json -> json.isJsonPrimitive() && test.test(json.getAsJsonPrimitive())
                ? DataResult.success(read.apply(json.getAsJsonPrimitive()))
                : DataResult.error(() -> "Not a " + kind + ": " + json), value -> DataResult.success(write.apply(value)));
    }

    private static <A> Codec<A> of(Function<JsonElement, DataResult<A>> decoder, Function<A, DataResult<JsonElement>> encoder) {
        return new Codec<>() {
            @Override
            public DataResult<A> decodeJson(JsonElement json) {
                return decoder.apply(json);
            }

            @Override
            public DataResult<JsonElement> encodeJson(A value) {
                return encoder.apply(value);
            }
        };
    }
}
