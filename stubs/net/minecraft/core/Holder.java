// Stand-in for the game's Holder: a value, with the key it is registered under (null for an inline value).
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public record Holder<T>(ResourceKey<T> key, T value) {
    public boolean is(ResourceKey<T> other) {
        return other.equals(key);
    }
}
