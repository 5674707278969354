// Stand-in for Mojang's codec library: a MapCodec reads its fields out of one JSON object.
package com.mojang.serialization;

import com.google.gson.JsonObject;

import java.util.NoSuchElementException;
import java.util.function.Function;

import com.mojang.serialization.codecs.RecordCodecBuilder;

@FunctionalInterface
public interface MapCodec<A> {
    A decode(JsonObject object);

    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this);
    }

    /** The value stands in for a field that is absent; a field that is present must decode. */
    default MapCodec<A> orElse(A value) {
        return object -> {
            try {
                return decode(object);
            } catch (NoSuchElementException e) {
                return value;
            }
        };
    }

    default Codec<A> codec() {
        return json -> decode(json.getAsJsonObject());
    }

    default <B> MapCodec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return object -> to.apply(decode(object));
    }
}
