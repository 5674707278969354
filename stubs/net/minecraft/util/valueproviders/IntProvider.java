// Stand-in for the game's IntProvider: a bare int, or {"type": "minecraft:uniform", "min_inclusive": a,
// "max_inclusive": b}.
package net.minecraft.util.valueproviders;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;

public interface IntProvider {
    Codec<IntProvider> CODEC = json -> {
        if (json.isJsonPrimitive()) {
            int value = Codec.INT.decode(json);
            return random -> value;
        }
        JsonObject object = json.getAsJsonObject();
        Identifier type = Identifier.CODEC.fieldOf("type").decode(object);
        // Only uniform is read here; the game also reads other types, such as constant.
        if (!type.equals(Identifier.parse("uniform"))) {
            throw new IllegalArgumentException("Unknown int provider type " + type);
        }
        int min = Codec.INT.fieldOf("min_inclusive").decode(object);
        int max = Codec.INT.fieldOf("max_inclusive").decode(object);
        return random -> min + random.nextInt(max - min + 1);
    };

    int sample(RandomSource random);
}
