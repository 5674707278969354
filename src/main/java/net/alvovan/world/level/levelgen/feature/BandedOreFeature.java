/*
 * Places ore as a stack of horizontal discs rising from the origin. One call samples the disc
 * radius, the number of layers and the layer thickness. Each layer starts thickness plus spacing
 * above the previous one and is shifted sideways by a random step. Inside a disc, each position
 * must pass a jittered circle test and the ore chance, and then it takes the state of the first
 * target whose rule accepts the existing block. It may also replace the block directly below it.
 * The result reports whether any block changed.
 */
package net.alvovan.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;

public class BandedOreFeature extends Feature<BandedOreFeature.BandedOreConfig> {
    public BandedOreFeature(Codec<BandedOreConfig> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<BandedOreConfig> ctx) {
        WorldGenLevel level = ctx.level();
        RandomSource random = ctx.random();
        BlockPos origin = ctx.origin();
        BandedOreConfig config = ctx.config();

        // These values are sampled once per call, so every layer shares one radius and one
        // thickness, and only the sideways offset varies per layer.
        int radius = config.size().sample(random);
        int layers = config.layerCount().sample(random);
        int thickness = config.layerSize().sample(random);
        int spacing = config.layerSpacing();

        // A thickness of 0 is not rejected here, but the dy loop then never runs and the method
        // returns false.
        if (radius < 1 || layers < 1) {
            return false;
        }

        boolean placedAny = false;

        for (int layerIndex = 0; layerIndex < layers; layerIndex++) {
            // For example, with thickness 2 and spacing 3, the layers start at origin y plus 0, 5
            // and 10.
            int baseY = origin.getY() + (layerIndex * (thickness + spacing));

            // nextInt(3) - 1 yields -1, 0 or 1, so each layer drifts at most one block in x and in
            // z.
            int offsetX = random.nextInt(3) - 1;
            int offsetZ = random.nextInt(3) - 1;

            for (int dy = 0; dy < thickness; dy++) {
                int y = baseY + dy;

                for (int dx = -radius; dx <= radius; dx++) {
                    for (int dz = -radius; dz <= radius; dz++) {
                        double distSq = dx * dx + dz * dz;
                        // The limit is redrawn for every position as radius plus a value in
                        // [-0.375, 0.375), which roughens the edge. For radius 3, the position (3,
                        // 0) has distSq 9 and passes only when the draw is at least 3, which
                        // happens about half the time.
                        double jitter = radius + (random.nextFloat() * 0.75f - 0.375f);
                        if (distSq > jitter * jitter) continue;
                        // An ore chance of 1 or more keeps every position, while 0 skips nearly
                        // every one.
                        if (random.nextFloat() > config.oreChance()) continue;

                        BlockPos pos = new BlockPos(origin.getX() + dx + offsetX, y, origin.getZ() + dz + offsetZ);
                        BlockState current = level.getBlockState(pos);

                        // Targets are tried in list order, so the earlier entry wins when several
                        // rules accept the same block.
                        OreConfiguration.TargetBlockState target =
                                matchTarget(config.targets(), current, random);

                        if (target != null) {
                            // Sends the change to clients without neighbour updates.
                            level.setBlock(pos, target.state, Block.UPDATE_CLIENTS);
                            placedAny = true;

                            // Seeping is only tried after a successful placement, and it can
                            // replace a block one below the bottom of the layer.
                            if (random.nextFloat() < config.layerSeeping()) {
                                BlockPos seepPos = pos.below();
                                BlockState seepState = level.getBlockState(seepPos);
                                OreConfiguration.TargetBlockState seepTarget =
                                        matchTarget(config.targets(), seepState, random);
                                if (seepTarget != null) {
                                    level.setBlock(seepPos, seepTarget.state, Block.UPDATE_CLIENTS);
                                }
                            }
                        }
                    }
                }
            }
        }

        return placedAny;
    }

    /**
     * Returns null for an empty list or when no rule accepts the state. The random source is
     * passed because a rule test may be probabilistic.
     */
    private OreConfiguration.TargetBlockState matchTarget(List<OreConfiguration.TargetBlockState> targets, BlockState state, RandomSource random) {
        for (OreConfiguration.TargetBlockState t : targets) {
            if (t.target.test(state, random)) {
                return t;
            }
        }
        return null;
    }

    /**
     * layerSpacing is a fixed int and is not sampled, so the gap between layers is the same on
     * every placement. layerSeeping and oreChance are probabilities compared against nextFloat.
     */
    public record BandedOreConfig(
            List<OreConfiguration.TargetBlockState> targets,
            IntProvider size,
            IntProvider layerCount,
            IntProvider layerSize,
            int layerSpacing,
            float layerSeeping,
            float oreChance
    ) implements FeatureConfiguration {
        /**
         * Every field is required, because none of them has a default.
         */
        public static final Codec<BandedOreConfig> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                OreConfiguration.TargetBlockState.CODEC.listOf().fieldOf("targets").forGetter(BandedOreConfig::targets),
                IntProvider.CODEC.fieldOf("size").forGetter(BandedOreConfig::size),
                IntProvider.CODEC.fieldOf("layer_count").forGetter(BandedOreConfig::layerCount),
                IntProvider.CODEC.fieldOf("layer_size").forGetter(BandedOreConfig::layerSize),
                Codec.INT.fieldOf("layer_spacing").forGetter(BandedOreConfig::layerSpacing),
                Codec.FLOAT.fieldOf("layer_seeping").forGetter(BandedOreConfig::layerSeeping),
                Codec.FLOAT.fieldOf("ore_chance").forGetter(BandedOreConfig::oreChance)
        ).apply(instance, BandedOreConfig::new));
    }
}
