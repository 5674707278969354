/*
 * Grows a straight vertical trunk with straight horizontal branches, and returns foliage
 * attachment points at the end of each branch and at the trunk top. placeTrunk places the column
 * and, on layers inside a height window, calls generateBranch, which lays a line of
 * sideways-facing logs through a private placeLog overload. The result is an immutable list, and
 * the trunk top is the last attachment in it.
 */
package net.alvovan.world.level.levelgen.feature.trunkplacers;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType;

public class StraightBranchingTrunkPlacer extends TrunkPlacer {
    /**
     * trunkPlacerParts supplies the three base height fields shared by all trunk placers, so the
     * five fields here follow them in the constructor's order.
     */
    public static final MapCodec<StraightBranchingTrunkPlacer> CODEC = RecordCodecBuilder.mapCodec(instance ->
            trunkPlacerParts(instance)
                    .and(instance.group(
                            Codec.INT.fieldOf("start_height").forGetter(tp -> tp.startHeight),
                            Codec.INT.fieldOf("top_height").forGetter(tp -> tp.topHeight),
                            Codec.FLOAT.fieldOf("branch_chance").forGetter(tp -> tp.branchChance),
                            Codec.INT.fieldOf("branch_length_min").forGetter(tp -> tp.branchLengthMin),
                            Codec.INT.fieldOf("branch_length_max").forGetter(tp -> tp.branchLengthMax)
                    ))
                    .apply(instance, StraightBranchingTrunkPlacer::new)
    );

    /**
     * startHeight is the lowest layer that can branch, and topHeight is the number of top layers
     * that cannot.
     */
    private final int startHeight;
    private final int topHeight;
    private final float branchChance;
    private final int branchLengthMin;
    private final int branchLengthMax;

    public StraightBranchingTrunkPlacer(int baseHeight, int heightRandA, int heightRandB,
            int startHeight, int topHeight, float branchChance, int branchLengthMin, int branchLengthMax) {
        super(baseHeight, heightRandA, heightRandB);
        this.startHeight = startHeight;
        this.topHeight = topHeight;
        this.branchChance = branchChance;
        this.branchLengthMin = branchLengthMin;
        this.branchLengthMax = branchLengthMax;
    }

    @Override
    protected TrunkPlacerType<?> type() {
        return AlvoVanModTrunkPlacerTypes.STRAIGHT_BRANCHING_TRUNK_PLACER.get();
    }


    @Override
    public List<FoliagePlacer.FoliageAttachment> placeTrunk(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> trunkSetter,
                                                              RandomSource random, int treeHeight, BlockPos origin, TreeConfiguration config) {
        setDirtAt(level, trunkSetter, random, origin.below(), config);
        ImmutableList.Builder<FoliagePlacer.FoliageAttachment> foliage = ImmutableList.builder();

        // The trunk is a plain column above origin and never shifts sideways.
        for (int y = 0; y < treeHeight; y++) {
            BlockPos logPos = origin.above(y);
            this.placeLog(level, trunkSetter, random, logPos, config);

            // With treeHeight 12, startHeight 2 and topHeight 3, layers 2 through 8 each get one
            // chance to branch.
            if (y >= this.startHeight && y < treeHeight - this.topHeight && random.nextFloat() < this.branchChance) {
                BlockPos branchEnd = generateBranch(level, trunkSetter, random, logPos, config);
                // Added even if none of the branch logs passed the position check, so foliage can
                // appear at an end with no logs.
                foliage.add(new FoliagePlacer.FoliageAttachment(branchEnd.above(), 0, false));
            }
        }

        // One block above the top log, which sits at origin.above(treeHeight - 1).
        foliage.add(new FoliagePlacer.FoliageAttachment(origin.above(treeHeight), 0, false));
        return foliage.build();
    }

    private BlockPos generateBranch(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> trunkSetter,
                                        RandomSource random, BlockPos startPos, TreeConfiguration config) {
        Direction dir = Direction.Plane.HORIZONTAL.getRandomDirection(random);
        // Inclusive range [branchLengthMin, branchLengthMax]; max must be at least min or nextInt
        // throws. A length of 0 returns startPos, so the attachment sits right above the trunk
        // log.
        int length = random.nextInt(this.branchLengthMax - this.branchLengthMin + 1) + this.branchLengthMin;
        // The state is chosen once per branch and turned to lie along the branch direction, so the
        // trunk provider's blocks must have the AXIS property or setValue throws.
        BlockState branchState = config.trunkProvider.getState(random, startPos)
                .setValue(RotatedPillarBlock.AXIS, dir.getAxis());

        BlockPos pos = startPos;
        for (int i = 0; i < length; i++) {
            // Each step moves one block outward in a straight line; the branch never rises.
            pos = pos.relative(dir);
            this.placeLog(level, trunkSetter, random, pos, branchState);
        }

        return pos;
    }

    /**
     * Overload that places a given state after only the validTreePos check, so a branch keeps the
     * axis set in generateBranch instead of using the config's trunk state.
     */
    private void placeLog(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> trunkSetter,
                              RandomSource random, BlockPos pos, BlockState state) {
        if (this.validTreePos(level, pos)) {
            trunkSetter.accept(pos, state);
        }
    }

}
