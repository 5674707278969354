package net.alvovan.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import net.alvovan.world.level.levelgen.feature.configurations.ConfigurableSmallSpeleothemConfiguration;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;

/**
 * A single column of block that hangs down from the ceiling above the origin, or, where there is
 * none to hang from, stands up from the floor below it.
 */
public class ConfigurableSmallSpeleothemFeature extends Feature<ConfigurableSmallSpeleothemConfiguration> {
    public ConfigurableSmallSpeleothemFeature(Codec<ConfigurableSmallSpeleothemConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<ConfigurableSmallSpeleothemConfiguration> context) {
        WorldGenLevel level = context.level();
        BlockPos origin = context.origin();
        ConfigurableSmallSpeleothemConfiguration config = context.config();

        Direction direction;
        if (level.getBlockState(origin.above()).is(config.canBePlacedOn())) {
            direction = Direction.DOWN;
        } else if (level.getBlockState(origin.below()).is(config.canBePlacedOn())) {
            direction = Direction.UP;
        } else {
            return false;
        }
        // The column starts at the origin, so an origin that is not air places nothing.
        return growSpike(level, origin, direction, config.height().sample(context.random()), config.block());
    }

    /**
     * Sets up to length blocks of state from start on in one direction, stopping at the first
     * position that is not air. Returns whether it set any.
     */
    static boolean growSpike(WorldGenLevel level, BlockPos start, Direction direction, int length, BlockState state) {
        int set = 0;
        while (set < length && level.getBlockState(start.relative(direction, set)).isAir()) {
            level.setBlock(start.relative(direction, set), state, Block.UPDATE_CLIENTS);
            set++;
        }
        return set > 0;
    }
}
