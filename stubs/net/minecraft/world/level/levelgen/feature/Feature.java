// Stand-in for the game's Feature: a kind of thing to place, with the codec of its settings.
package net.minecraft.world.level.levelgen.feature;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {
    private final Codec<FC> codec;

    public Feature(Codec<FC> codec) {
        this.codec = codec;
    }

    /** Decodes the "config" field of a configured-feature object with this feature's codec. */
    ConfiguredFeature<FC, Feature<FC>> configured(JsonObject object) {
        return new ConfiguredFeature<>(this, codec.fieldOf("config").decode(object));
    }

    public abstract boolean place(FeaturePlaceContext<FC> context);
}
