// Stand-in for Mojang's codec library (DataFixerUpper): a Codec here only decodes Gson JSON.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Optional;
import java.util.function.Function;

@FunctionalInterface
public interface Codec<A> {
    Codec<Integer> INT = json -> number(json).getAsInt();
    Codec<Float> FLOAT = json -> number(json).getAsFloat();
    Codec<Boolean> BOOL = json -> {
        if (!json.isJsonPrimitive() || !json.getAsJsonPrimitive().isBoolean()) {
            throw new IllegalArgumentException("Not a boolean: " + json);
        }
        return json.getAsBoolean();
    };

    /**
     * Failures throw here, unlike the library, whose decode reads through a DynamicOps and returns
     * a DataResult that carries the error instead of throwing.
     */
    A decode(JsonElement json);

    private static JsonPrimitive number(JsonElement json) {
        if (!json.isJsonPrimitive() || !json.getAsJsonPrimitive().isNumber()) {
            throw new IllegalArgumentException("Not a number: " + json);
        }
        return json.getAsJsonPrimitive();
    }

    static Codec<Integer> intRange(int min, int max) {
        return json -> {
            int value = INT.decode(json);
            if (value < min || value > max) {
                throw new IllegalArgumentException("Value " + value + " outside of range [" + min + ":" + max + "]");
            }
            return value;
        };
    }

    default MapCodec<A> fieldOf(String name) {
        return object -> {
            JsonElement json = object.get(name);
            if (json == null) {
                throw new NoSuchElementException("No key " + name);
            }
            try {
                return decode(json);
            } catch (RuntimeException e) {
                throw new IllegalArgumentException(name + ": " + e.getMessage(), e);
            }
        };
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return fieldOf(name).xmap(Optional::of, Optional::get).orElse(Optional.empty());
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return fieldOf(name).orElse(defaultValue);
    }

    default Codec<List<A>> listOf() {
        return json -> {
            List<A> list = new ArrayList<>();
            for (JsonElement element : json.getAsJsonArray()) {
                list.add(decode(element));
            }
            return list;
        };
    }

    /** Only the decoding direction is used, so the second function is not called. */
    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return json -> to.apply(decode(json));
    }
}
