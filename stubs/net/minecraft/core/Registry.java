// Stand-in for the game's Registry: ids mapped to values in order of registration, and named tags.
package net.minecraft.core;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, T> entries = new LinkedHashMap<>();
    private final Map<Identifier, List<T>> tags = new HashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public T register(Identifier id, T value) {
        if (entries.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate id " + id + " in " + key.identifier());
        }
        return value;
    }

    /**
     * An unknown id gives null here, while the game's block registry is a defaulted one and gives
     * air instead.
     */
    public T getValue(Identifier id) {
        return entries.get(id);
    }

    public Holder<T> getOrThrow(ResourceKey<T> entry) {
        T value = entries.get(entry.identifier());
        if (value == null) {
            throw new IllegalStateException("Missing key in " + key.identifier() + ": " + entry.identifier());
        }
        return new Holder<>(entry, value);
    }

    public Codec<T> byNameCodec() {
        return Identifier.CODEC.xmap(id -> getOrThrow(ResourceKey.create(key, id)).value(), value -> null);
    }

    public void bindTag(Identifier tag, List<T> values) {
        tags.put(tag, values);
    }

    /** An unknown tag holds nothing. */
    public List<T> getTag(Identifier tag) {
        return tags.getOrDefault(tag, List.of());
    }
}
