// Stand-in for the game's RegistryCodecs: reads "#namespace:tag", one id, or a list of ids.
package net.minecraft.core;

import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class RegistryCodecs {
    public static <E> Codec<HolderSet<E>> homogeneousList(ResourceKey<? extends Registry<E>> key) {
        return json -> {
            Registry<E> registry = BuiltInRegistries.ACCESS.lookupOrThrow(key);
            if (json.isJsonArray()) {
                return new HolderSet<>(registry.byNameCodec().listOf().decode(json));
            }
            String id = json.getAsString();
            if (!id.startsWith("#")) {
                return new HolderSet<>(List.of(registry.byNameCodec().decode(json)));
            }
            List<E> values = registry.getTag(Identifier.parse(id.substring(1)));
            // A tag bound to no values fails here as if it were unknown, while the game decodes an
            // empty tag to an empty set.
            if (values.isEmpty()) {
                throw new IllegalArgumentException("Unknown tag " + id);
            }
            return new HolderSet<>(values);
        };
    }
}
