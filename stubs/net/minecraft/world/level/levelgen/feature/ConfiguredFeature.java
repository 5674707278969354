// Stand-in for the game's ConfiguredFeature: a feature with its settings, read inline from
// {"type": feature id, "config": {...}}.
package net.minecraft.world.level.levelgen.feature;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public record ConfiguredFeature<FC extends FeatureConfiguration, F extends Feature<FC>>(F feature, FC config) {
    public static final Codec<Holder<ConfiguredFeature<?, ?>>> CODEC = json -> {
        JsonObject object = json.getAsJsonObject();
        // Only inline objects are read here; the game also accepts the id of a configured feature
        // as a string.
        Feature<?> feature = BuiltInRegistries.FEATURE.byNameCodec().fieldOf("type").decode(object);
        return new Holder<>(null, feature.configured(object));
    };

    public boolean place(WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin) {
        return feature.place(new FeaturePlaceContext<>(level, generator, random, origin, config));
    }
}
