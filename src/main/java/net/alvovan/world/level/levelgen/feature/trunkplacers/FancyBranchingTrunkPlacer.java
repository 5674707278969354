/*
 * Grows a tree trunk that can drift sideways as it rises and sprouts random branches, and returns
 * the points where foliage should be placed. placeTrunk walks up one layer at a time, placing a
 * log per layer and sometimes calling spawnBranch, which steps outward and may call
 * spawnShortBranch for side shoots. Every call draws from the same RandomSource, so the order of
 * calls fixes the exact shape a given seed produces. Foliage attachments from branches and side
 * shoots are collected into one list, and the trunk top is always added last.
 */
package net.alvovan.world.level.levelgen.feature.trunkplacers;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.OptionalInt;
import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType;

public class FancyBranchingTrunkPlacer extends TrunkPlacer {
    /**
     * RecordCodecBuilder applies the fifteen decoded values to the constructor by position, so the
     * order of this group must match the constructor's parameter order exactly.
     */
    public static final MapCodec<FancyBranchingTrunkPlacer> CODEC = RecordCodecBuilder.mapCodec(instance ->
            instance.group(
                    Codec.INT.fieldOf("base_height").forGetter(tp -> tp.baseHeight),
                    Codec.INT.fieldOf("height_rand_a").forGetter(tp -> tp.heightRandA),
                    Codec.INT.fieldOf("height_rand_b").forGetter(tp -> tp.heightRandB),
                    Codec.FLOAT.fieldOf("branch_chance").forGetter(tp -> tp.branchChance),
                    Codec.INT.fieldOf("branch_start_min").forGetter(tp -> tp.branchStartMin),
                    Codec.INT.fieldOf("branch_start_max").forGetter(tp -> tp.branchStartMax),
                    Codec.INT.fieldOf("branch_length_min").forGetter(tp -> tp.branchLengthMin),
                    Codec.INT.fieldOf("branch_length_max").forGetter(tp -> tp.branchLengthMax),
                    Codec.INT.fieldOf("small_branch_length_min").forGetter(tp -> tp.smallBranchLengthMin),
                    Codec.INT.fieldOf("small_branch_length_max").forGetter(tp -> tp.smallBranchLengthMax),
                    Codec.FLOAT.fieldOf("small_branch_chance").forGetter(tp -> tp.smallBranchChance),
                    Codec.FLOAT.fieldOf("trunk_bend_chance").forGetter(tp -> tp.trunkBendChance),
                    Codec.INT.fieldOf("branch_end_max").forGetter(tp -> tp.branchEndMax),
                    Codec.FLOAT.fieldOf("branch_tilt_chance").forGetter(tp -> tp.branchTiltChance),
                    Codec.FLOAT.fieldOf("small_branch_tilt_chance").forGetter(tp -> tp.smallBranchTiltChance)
            ).apply(instance, FancyBranchingTrunkPlacer::new)
    );


    /**
     * Number of trunk layers just below the top that never start a branch.
     */
    private final int branchEndMax;
    private final float branchChance;
    private final int branchStartMin;
    private final int branchStartMax;
    private final int branchLengthMin;
    private final int branchLengthMax;
    private final int smallBranchLengthMin;
    private final int smallBranchLengthMax;
    private final float smallBranchChance;
    /**
     * Chance per layer, from layer 3 upward, that the trunk column shifts sideways.
     */
    private final float trunkBendChance;

    /**
     * Chance per step that a branch or side shoot rises one block; branches never drop.
     */
    private final float branchTiltChance;
    private final float smallBranchTiltChance;


    public FancyBranchingTrunkPlacer(
            int baseHeight,
            int heightRandA,
            int heightRandB,
            float branchChance,
            int branchStartMin,
            int branchStartMax,
            int branchLengthMin,
            int branchLengthMax,
            int smallBranchLengthMin,
            int smallBranchLengthMax,
            float smallBranchChance,
            float trunkBendChance,
            int branchEndMax,
            float branchTiltChance,
            float smallBranchTiltChance
    ) {
        super(baseHeight, heightRandA, heightRandB);
        this.branchChance = branchChance;
        this.branchStartMin = branchStartMin;
        this.branchStartMax = branchStartMax;
        this.branchLengthMin = branchLengthMin;
        this.branchLengthMax = branchLengthMax;
        this.smallBranchLengthMin = smallBranchLengthMin;
        this.smallBranchLengthMax = smallBranchLengthMax;
        this.smallBranchChance = smallBranchChance;
        this.trunkBendChance = trunkBendChance;
        this.branchEndMax = branchEndMax;
        this.branchTiltChance = branchTiltChance;
        this.smallBranchTiltChance = smallBranchTiltChance;
    }

    @Override
    protected TrunkPlacerType<?> type() {
        return AlvoVanModTrunkPlacerTypes.FANCY_BRANCHING_TRUNK_PLACER.get();
    }

    @Override
    public List<FoliagePlacer.FoliageAttachment> placeTrunk(
            LevelSimulatedReader level,
            BiConsumer<BlockPos, BlockState> blockSetter,
            RandomSource random,
            int height,
            BlockPos startPos,
            TreeConfiguration config
    ) {
        // Sets the block under the base to dirt before any logs are placed.
        setDirtAt(level, blockSetter, random, startPos.below(), config);
        List<FoliagePlacer.FoliageAttachment> foliage = Lists.newArrayList();

        int x = startPos.getX();
        int z = startPos.getZ();

        for (int y = 0; y < height; y++) {
            // Layers 0 to 2 always stay straight. X and z each shift by -1, 0 or +1 on their own,
            // so a bend can be diagonal, and the offset carries into every higher layer.
            if (y > 2 && random.nextFloat() < trunkBendChance) {
                x += random.nextInt(3) - 1;
                z += random.nextInt(3) - 1;
            }

            BlockPos trunkPos = new BlockPos(x, startPos.getY() + y, z);
            placeLog(level, blockSetter, random, trunkPos, config);

            // Rerolled on every layer, so the lowest branch height is not fixed for the tree.
            // nextInt needs a positive bound, so branchStartMax must be at least branchStartMin;
            // with 3 and 5 the value is 3, 4 or 5.
            int branchStart = branchStartMin + random.nextInt(branchStartMax - branchStartMin + 1);
            // With height 10 and branchEndMax 2 this is 7, so branches may start on layers up to 7
            // and layers 8 and 9 stay bare.
            int branchEnd = (height - 1) - branchEndMax;

            if (y >= branchStart && y <= branchEnd && random.nextFloat() < branchChance) {
                // The branch starts at the current, possibly shifted, trunk block; its first log
                // sits one step outward.
                BlockPos branchStartPos = new BlockPos(x, startPos.getY() + y, z);
                foliage.addAll(spawnBranch(level, blockSetter, random, branchStartPos, config, 0));
            }
        }

        // Uses the final x and z so the top foliage follows any bend in the trunk.
        BlockPos topPos = new BlockPos(x, startPos.getY() + height - 1, z);
        foliage.add(new FoliagePlacer.FoliageAttachment(topPos.above(), 0, false));
        return foliage;
    }

    private List<FoliagePlacer.FoliageAttachment> spawnBranch(
            LevelSimulatedReader level,
            BiConsumer<BlockPos, BlockState> blockSetter,
            RandomSource random,
            BlockPos start,
            TreeConfiguration config,
            int depth
    ) {
        List<FoliagePlacer.FoliageAttachment> foliage = Lists.newArrayList();
        BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();

        // Limits nesting: when depth is above 3 no logs are placed and an empty list is returned.
        if (depth > 3) {
            return foliage;
        }

        // Each axis picks -1, 0 or +1; the all-zero case is changed to +x, so one of eight
        // horizontal directions is used, with +x twice as likely as each other direction.
        int dx = random.nextInt(3) - 1;
        int dz = random.nextInt(3) - 1;
        if (dx == 0 && dz == 0) {
            dx = 1;
        }

        // Inclusive range; branchLengthMax must be at least branchLengthMin or nextInt throws.
        int branchLength = branchLengthMin + random.nextInt(branchLengthMax - branchLengthMin + 1);
        int x = start.getX();
        int y = start.getY();
        int z = start.getZ();

        OptionalInt foliageY = OptionalInt.empty();

        for (int i = 0; i < branchLength; i++) {
            // The direction is fixed for the whole branch, so a diagonal branch moves in x and z
            // on every step.
            x += dx;
            z += dz;

            if (random.nextFloat() < branchTiltChance) {
                y += 1;
            }

            // placeLog reports whether it placed a log; foliageY keeps the height one above the
            // most recently placed log.
            if (placeLog(level, blockSetter, random, mutable.set(x, y, z), config)) {
                foliageY = OptionalInt.of(y + 1);
            }

            if (random.nextFloat() < smallBranchChance) {
                // A side shoot starts at the log just placed and gets depth + 1.
                foliage.addAll(spawnShortBranch(level, blockSetter, random, new BlockPos(x, y, z), config, depth + 1));
            }
        }

        // No attachment is added when none of the branch's logs were placed. The attachment uses
        // the last step's x and z with the recorded height.
        if (foliageY.isPresent()) {
            foliage.add(new FoliagePlacer.FoliageAttachment(new BlockPos(x, foliageY.getAsInt(), z), 0, false));
        }

        return foliage;
    }

    /**
     * Uses the same stepping as spawnBranch but with the small-branch length and tilt settings,
     * and it never starts further shoots.
     */
    private List<FoliagePlacer.FoliageAttachment> spawnShortBranch(
            LevelSimulatedReader level,
            BiConsumer<BlockPos, BlockState> blockSetter,
            RandomSource random,
            BlockPos start,
            TreeConfiguration config,
            int depth
    ) {
        List<FoliagePlacer.FoliageAttachment> foliage = Lists.newArrayList();
        BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();

        if (depth > 3) {
            return foliage;
        }

        int dx = random.nextInt(3) - 1;
        int dz = random.nextInt(3) - 1;
        if (dx == 0 && dz == 0) {
            dx = 1;
        }

        // Inclusive range; smallBranchLengthMax must be at least smallBranchLengthMin.
        int branchLength = smallBranchLengthMin + random.nextInt(smallBranchLengthMax - smallBranchLengthMin + 1);
        int x = start.getX();
        int y = start.getY();
        int z = start.getZ();

        OptionalInt foliageY = OptionalInt.empty();

        for (int i = 0; i < branchLength; i++) {
            x += dx;
            z += dz;

            // The tilt test runs once per step, so a 4-step shoot can climb anywhere from 0 to 4
            // blocks.
            if (random.nextFloat() < smallBranchTiltChance) {
                y += 1;
            }

            if (placeLog(level, blockSetter, random, mutable.set(x, y, z), config)) {
                foliageY = OptionalInt.of(y + 1);
            }
        }

        // As in spawnBranch, the attachment sits above the final column, and only if at least one
        // log was placed.
        if (foliageY.isPresent()) {
            foliage.add(new FoliagePlacer.FoliageAttachment(new BlockPos(x, foliageY.getAsInt(), z), 0, false));
        }

        return foliage;
    }
}
