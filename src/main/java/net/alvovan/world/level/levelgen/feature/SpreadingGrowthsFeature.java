package net.alvovan.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.MultifaceBlock;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;

/**
 * Scatters a multiface block, such as glow lichen, over the surfaces around the origin. Each try
 * picks a nearby air position and sticks the block to the first allowed face whose neighbour is in
 * can_be_placed_on.
 */
public class SpreadingGrowthsFeature extends Feature<SpreadingGrowthsConfig> {
    public SpreadingGrowthsFeature(Codec<SpreadingGrowthsConfig> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<SpreadingGrowthsConfig> context) {
        SpreadingGrowthsConfig config = context.config();
        WorldGenLevel level = context.level();
        RandomSource random = context.random();
        int range = config.searchRange;

        // A face is named by the direction of the block it rests on: the floor is below, the
        // ceiling above.
        List<Direction> faces = new ArrayList<>();
        if (config.canPlaceOnFloor) faces.add(Direction.DOWN);
        if (config.canPlaceOnCeiling) faces.add(Direction.UP);
        if (config.canPlaceOnWall) faces.addAll(List.of(Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST));

        int placed = 0;
        for (int i = 0; i < config.patchSize && placed < config.maxGrowthCount; i++) {
            BlockPos pos = context.origin().offset(
                    random.nextInt(2 * range + 1) - range,
                    random.nextInt(2 * range + 1) - range,
                    random.nextInt(2 * range + 1) - range);
            if (!level.getBlockState(pos).isAir()) continue;

            // The faces are shuffled for every try, so none is favoured where several would hold.
            for (int j = faces.size() - 1; j > 0; j--) {
                Collections.swap(faces, j, random.nextInt(j + 1));
            }
            for (Direction face : faces) {
                if (level.getBlockState(pos.relative(face)).is(config.canBePlacedOn)) {
                    level.setBlock(pos, config.block.defaultBlockState().setValue(MultifaceBlock.getFaceProperty(face), true), Block.UPDATE_CLIENTS);
                    placed++;
                    break;
                }
            }
        }
        return placed > 0;
    }
}
