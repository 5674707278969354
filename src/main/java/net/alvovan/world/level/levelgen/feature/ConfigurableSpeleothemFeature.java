/*
 * Grows two cones of the configured block between a cave's ceiling and floor. place needs an air
 * origin, then finds the nearest solid block straight up and straight down within
 * floor_to_ceiling_search_range. Both of those blocks must be in can_be_placed_on. It then fills
 * shrinking discs, level by level, from each surface toward the middle. findSurface is shared with
 * the cluster feature. Config supplies the block, the radius provider, the search range and the
 * allowed surfaces through its codec.
 */
package net.alvovan.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryCodecs;
import net.minecraft.core.registries.Registries;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

/**
 * A large speleothem: a cone hanging from the cave's ceiling and one standing on its floor, each
 * reaching halfway across the gap between them.
 */
public class ConfigurableSpeleothemFeature extends Feature<ConfigurableSpeleothemFeature.Config> {
    public ConfigurableSpeleothemFeature(Codec<Config> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<Config> context) {
        WorldGenLevel level = context.level();
        BlockPos origin = context.origin();
        Config config = context.config();
        // A solid origin has no gap to span, so nothing is searched or set.
        if (!level.getBlockState(origin).isAir()) return false;

        Optional<BlockPos> ceiling = findSurface(level, origin, Direction.UP, config.floorToCeilingSearchRange());
        Optional<BlockPos> floor = findSurface(level, origin, Direction.DOWN, config.floorToCeilingSearchRange());
        // If either surface is missing within range or is not allowed, the whole feature is
        // cancelled, so one cone is never grown without the other.
        if (ceiling.isEmpty() || floor.isEmpty()
                || !level.getBlockState(ceiling.get()).is(config.canBePlacedOn())
                || !level.getBlockState(floor.get()).is(config.canBePlacedOn())) {
            return false;
        }

        int radius = config.radius().sample(context.random());
        // This counts the air between the two surfaces. For example, a ceiling at y 16 and a floor
        // at y -1 give 16 - (-1) - 1 = 16.
        int gap = ceiling.get().getY() - floor.get().getY() - 1;
        // Rounding up makes the cones meet. A gap of 16 gives 8 levels each. A gap of 5 gives 3
        // levels each, and both cones reach the middle block; the air check below lets only the
        // first one set it. A gap of 0 gives 0 levels, so the loop never runs and place returns
        // false.
        int height = (gap + 1) / 2;
        boolean placed = false;

        // Level i is i blocks away from its surface; the disc narrows linearly to the tip.
        for (int i = 0; i < height; i++) {
            // The radius shrinks by integer division. With radius 3 and height 8: level 0 gives 3,
            // level 5 gives 9 / 8 = 1, and level 7 gives 3 / 8 = 0, a single tip block. The loop
            // only runs when height is positive, so there is no division by zero.
            int rho = radius * (height - i) / height;
            for (int dx = -rho; dx <= rho; dx++) {
                for (int dz = -rho; dz <= rho; dz++) {
                    // This keeps positions inside the circle. Radius 3 keeps 7 + 2·5 + 2·5 + 2·1 =
                    // 29 positions.
                    if (dx * dx + dz * dz > rho * rho) continue;
                    for (BlockPos pos : new BlockPos[] {ceiling.get().offset(dx, -1 - i, dz), floor.get().offset(dx, 1 + i, dz)}) {
                        // Only air is replaced, so rock inside a disc is kept and a shared middle
                        // block is set once. placed tracks whether any block was really set.
                        if (level.getBlockState(pos).isAir()) {
                            level.setBlock(pos, config.block(), Block.UPDATE_CLIENTS);
                            placed = true;
                        }
                    }
                }
            }
        }
        return placed;
    }

    /**
     * The first position that is not air, going from the origin in one direction at most range
     * blocks. Both the large speleothem and the cluster find their ceiling and floor this way.
     */
    static Optional<BlockPos> findSurface(WorldGenLevel level, BlockPos origin, Direction direction, int range) {
        // The search starts at distance 1, so the origin itself is never a surface. A range of 0
        // or less returns empty. For example, from y 7 the ceiling at y 16 is at distance 9, so it
        // is found with range 9 and missed with range 8.
        for (int distance = 1; distance <= range; distance++) {
            BlockPos pos = origin.relative(direction, distance);
            if (!level.getBlockState(pos).isAir()) return Optional.of(pos);
        }
        return Optional.empty();
    }

    /**
     * Settings of the large speleothem. The radius is sampled once per placement, and that one
     * value sizes the base discs of both cones.
     */
    public record Config(
            BlockState block,
            IntProvider radius,
            int floorToCeilingSearchRange,
            HolderSet<Block> canBePlacedOn
    ) implements FeatureConfiguration {
        /**
         * All four keys are required. can_be_placed_on takes a #tag, a single id or a list of
         * block ids.
         */
        public static final Codec<Config> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                BlockState.CODEC.fieldOf("block").forGetter(Config::block),
                IntProvider.CODEC.fieldOf("radius").forGetter(Config::radius),
                Codec.INT.fieldOf("floor_to_ceiling_search_range").forGetter(Config::floorToCeilingSearchRange),
                RegistryCodecs.homogeneousList(Registries.BLOCK).fieldOf("can_be_placed_on").forGetter(Config::canBePlacedOn)
        ).apply(instance, Config::new));
    }
}
