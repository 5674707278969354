/*
 * Places two configured features from a single placement. Each one is placed at the origin shifted
 * by its own offset, with the primary placed first and the secondary after it. Both share the same
 * level, chunk generator and random source. The call counts as successful when either of them
 * places.
 */
package net.alvovan.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public class MultiFeatureFeature extends Feature<MultiFeatureFeature.Config> {
    /**
     * Supplies its own codec, which lets the registry create it with a plain method reference.
     */
    public MultiFeatureFeature() {
        super(Config.CODEC);
    }

    @Override
    public boolean place(FeaturePlaceContext<Config> context) {
        Config cfg = context.config();
        WorldGenLevel level = context.level();
        ChunkGenerator gen = context.chunkGenerator();
        RandomSource random = context.random();
        BlockPos origin = context.origin();
        BlockPos primaryPos = origin.offset(cfg.primaryOffsetX, cfg.primaryOffsetY, cfg.primaryOffsetZ);
        // The primary draws from the shared random source first, so its draws change the values
        // the secondary sees.
        boolean primaryPlaced = cfg.primary.value().place(level, gen, random, primaryPos);
        BlockPos secondaryPos = origin.offset(cfg.secondaryOffsetX, cfg.secondaryOffsetY, cfg.secondaryOffsetZ);
        // The secondary is placed whether or not the primary succeeded.
        boolean secondaryPlaced = cfg.secondary.value().place(level, gen, random, secondaryPos);

        // This returns false only when both placements returned false.
        return primaryPlaced || secondaryPlaced;
    }

    /**
     * ConfiguredFeature.CODEC is a registry-file codec, so primary and secondary may each be the
     * id of a registered configured feature or an inline definition.
     */
    public record Config(
            Holder<ConfiguredFeature<?, ?>> primary,
            Holder<ConfiguredFeature<?, ?>> secondary,
            int primaryOffsetX,
            int primaryOffsetY,
            int primaryOffsetZ,
            int secondaryOffsetX,
            int secondaryOffsetY,
            int secondaryOffsetZ) implements FeatureConfiguration {

        /**
         * Each offset is optional and defaults to 0. For example, secondary_offset_y 1 with origin
         * (10, 64, 10) places the secondary at (10, 65, 10).
         */
        public static final Codec<Config> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                ConfiguredFeature.CODEC.fieldOf("primary").forGetter(Config::primary),
                ConfiguredFeature.CODEC.fieldOf("secondary").forGetter(Config::secondary),
                Codec.INT.fieldOf("primary_offset_x").orElse(0).forGetter(Config::primaryOffsetX),
                Codec.INT.fieldOf("primary_offset_y").orElse(0).forGetter(Config::primaryOffsetY),
                Codec.INT.fieldOf("primary_offset_z").orElse(0).forGetter(Config::primaryOffsetZ),
                Codec.INT.fieldOf("secondary_offset_x").orElse(0).forGetter(Config::secondaryOffsetX),
                Codec.INT.fieldOf("secondary_offset_y").orElse(0).forGetter(Config::secondaryOffsetY),
                Codec.INT.fieldOf("secondary_offset_z").orElse(0).forGetter(Config::secondaryOffsetZ)
        ).apply(instance, Config::new));
    }

}
