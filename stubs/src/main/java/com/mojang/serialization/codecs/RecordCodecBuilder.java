// Stand-in for Mojang's serialization library (DataFixerUpper): RecordCodecBuilder, object codecs built from getter/field pairs.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.datafixers.util.Function4;
import com.mojang.datafixers.util.Function5;
import com.mojang.datafixers.util.Function7;
import com.mojang.datafixers.util.Function9;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

/** One field of a record: how to read it from the object (getter) and how to code it (MapCodec). */
@SuppressWarnings("unchecked")
public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
        this.getter = getter;
        this.codec = codec;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(getter, codec);
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends App<O>> builder) {
        return mapCodec(builder).codec();
    }

    /** Decoding reads every field in order (the first error wins) and passes the values to the group's function. */
    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends App<O>> builder) {
        App<O> app = builder.apply(new Instance<>());
        return new MapCodec<>() {
            @Override
            public DataResult<O> decodeJson(JsonObject input) {
                DataResult<Object[]> values = DataResult.success(new Object[app.fields.size()]);
                // The flatMap chain skips every field after the first failure, so only that one
                // message is reported; DataFixerUpper's record codecs join the messages of all
                // failing fields.
                for (int i = 0; i < app.fields.size(); i++) {
                    int index = i;
                    values = values.flatMap(v -> app.fields.get(index).codec.decodeJson(input).map(value -> {
                        v[index] = value;
                        return v;
                    }));
                }
                return values.map(app.constructor);
            }

            @Override
            public DataResult<JsonObject> encodeJson(O value, JsonObject out) {
                DataResult<JsonObject> result = DataResult.success(out);
                for (RecordCodecBuilder<O, ?> field : app.fields) {
                    result = result.flatMap(object -> field.encodeField(value, object));
                }
                return result;
            }
        };
    }

    private DataResult<JsonObject> encodeField(O value, JsonObject out) {
        return codec.encodeJson(getter.apply(value), out);
    }

    /** The finished builder: the fields and the function that makes O from their decoded values. */
    public static final class App<O> {
        private final List<RecordCodecBuilder<O, ?>> fields;
        private final Function<Object[], O> constructor;

        private App(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> constructor) {
            this.fields = fields;
            this.constructor = constructor;
        }
    }

    public static final class Instance<O> {
        private Instance() {
        }

        /**
         * Only groups of 2, 4, 5, 7 and 9 fields exist here; DataFixerUpper's Instance offers
         * group for every count from 1 to 16, so a record of another size fails to compile against
         * this stub.
         */
        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
            return new P2<>(List.of(f1, f2));
        }

        public <F1, F2, F3, F4> P4<O, F1, F2, F3, F4> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4) {
            return new P4<>(List.of(f1, f2, f3, f4));
        }

        public <F1, F2, F3, F4, F5> P5<O, F1, F2, F3, F4, F5> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4, RecordCodecBuilder<O, F5> f5) {
            return new P5<>(List.of(f1, f2, f3, f4, f5));
        }

        public <F1, F2, F3, F4, F5, F6, F7> P7<O, F1, F2, F3, F4, F5, F6, F7> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4, RecordCodecBuilder<O, F5> f5, RecordCodecBuilder<O, F6> f6, RecordCodecBuilder<O, F7> f7) {
            return new P7<>(List.of(f1, f2, f3, f4, f5, f6, f7));
        }

        public <F1, F2, F3, F4, F5, F6, F7, F8, F9> P9<O, F1, F2, F3, F4, F5, F6, F7, F8, F9> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4, RecordCodecBuilder<O, F5> f5, RecordCodecBuilder<O, F6> f6, RecordCodecBuilder<O, F7> f7, RecordCodecBuilder<O, F8> f8, RecordCodecBuilder<O, F9> f9) {
            return new P9<>(List.of(f1, f2, f3, f4, f5, f6, f7, f8, f9));
        }
    }

    public abstract static class Product<O> {
        private final List<RecordCodecBuilder<O, ?>> fields;

        Product(List<RecordCodecBuilder<O, ?>> fields) {
            this.fields = fields;
        }

        App<O> app(Function<Object[], O> constructor) {
            return new App<>(fields, constructor);
        }
    }

    public static final class P2<O, F1, F2> extends Product<O> {
        P2(List<RecordCodecBuilder<O, ?>> fields) {
            super(fields);
        }

        public App<O> apply(Instance<O> instance, BiFunction<F1, F2, O> fn) {
            return app(v -> fn.apply((F1) v[0], (F2) v[1]));
        }
    }

    public static final class P4<O, F1, F2, F3, F4> extends Product<O> {
        P4(List<RecordCodecBuilder<O, ?>> fields) {
            super(fields);
        }

        public App<O> apply(Instance<O> instance, Function4<F1, F2, F3, F4, O> fn) {
            return app(v -> fn.apply((F1) v[0], (F2) v[1], (F3) v[2], (F4) v[3]));
        }
    }

    public static final class P5<O, F1, F2, F3, F4, F5> extends Product<O> {
        P5(List<RecordCodecBuilder<O, ?>> fields) {
            super(fields);
        }

        public App<O> apply(Instance<O> instance, Function5<F1, F2, F3, F4, F5, O> fn) {
            return app(v -> fn.apply((F1) v[0], (F2) v[1], (F3) v[2], (F4) v[3], (F5) v[4]));
        }
    }

    public static final class P7<O, F1, F2, F3, F4, F5, F6, F7> extends Product<O> {
        P7(List<RecordCodecBuilder<O, ?>> fields) {
            super(fields);
        }

        public App<O> apply(Instance<O> instance, Function7<F1, F2, F3, F4, F5, F6, F7, O> fn) {
            return app(v -> fn.apply((F1) v[0], (F2) v[1], (F3) v[2], (F4) v[3], (F5) v[4], (F6) v[5], (F7) v[6]));
        }
    }

    public static final class P9<O, F1, F2, F3, F4, F5, F6, F7, F8, F9> extends Product<O> {
        P9(List<RecordCodecBuilder<O, ?>> fields) {
            super(fields);
        }

        public App<O> apply(Instance<O> instance, Function9<F1, F2, F3, F4, F5, F6, F7, F8, F9, O> fn) {
            return app(v -> fn.apply((F1) v[0], (F2) v[1], (F3) v[2], (F4) v[3], (F5) v[4], (F6) v[5], (F7) v[6], (F8) v[7], (F9) v[8]));
        }
    }
}
