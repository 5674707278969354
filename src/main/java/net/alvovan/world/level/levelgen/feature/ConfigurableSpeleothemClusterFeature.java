package net.alvovan.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Optional;

import net.alvovan.world.level.levelgen.feature.configurations.ConfigurableSpeleothemClusterConfiguration;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;

/**
 * A patch of speleothems over a disc of columns around the origin. In each column that is used, the
 * ceiling and the floor turn to the base block, and a spike grows from each into the cave.
 */
public class ConfigurableSpeleothemClusterFeature extends Feature<ConfigurableSpeleothemClusterConfiguration> {
    public ConfigurableSpeleothemClusterFeature(Codec<ConfigurableSpeleothemClusterConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<ConfigurableSpeleothemClusterConfiguration> context) {
        WorldGenLevel level = context.level();
        RandomSource random = context.random();
        ConfigurableSpeleothemClusterConfiguration config = context.config();
        int radius = config.radius().sample(random);
        boolean placed = false;

        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                // The density roll is made only for columns inside the disc.
                if (dx * dx + dz * dz > radius * radius || random.nextFloat() >= config.density()) continue;
                BlockPos column = context.origin().offset(dx, 0, dz);
                if (!level.getBlockState(column).isAir()) continue;

                for (Direction toSurface : List.of(Direction.UP, Direction.DOWN)) {
                    Optional<BlockPos> surface = ConfigurableSpeleothemFeature.findSurface(
                            level, column, toSurface, config.floorToCeilingSearchRange());
                    if (surface.isEmpty() || !level.getBlockState(surface.get()).is(config.canBePlacedOn())) continue;
                    level.setBlock(surface.get(), config.baseBlock(), Block.UPDATE_CLIENTS);
                    // The spike grows back from the surface toward the column's start.
                    Direction growth = toSurface.getOpposite();
                    ConfigurableSmallSpeleothemFeature.growSpike(level, surface.get().relative(growth), growth,
                            config.height().sample(random), config.block());
                    placed = true;
                }
            }
        }
        return placed;
    }
}
