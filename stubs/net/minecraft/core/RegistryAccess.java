// Stand-in for the game's RegistryAccess: finds a registry by its key.
package net.minecraft.core;

import java.util.List;

import net.minecraft.resources.ResourceKey;

public record RegistryAccess(List<Registry<?>> registries) {
    @SuppressWarnings("unchecked")
    public <E> Registry<E> lookupOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        for (Registry<?> registry : registries) {
            if (registry.key().equals(key)) {
                return (Registry<E>) registry;
            }
        }
        throw new IllegalStateException("Missing registry: " + key.identifier());
    }
}
