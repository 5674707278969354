/*
 * Builds a single-column tree trunk during tree generation, grows up to four stair-stepping
 * branches from it, and returns foliage attachment points for the trunk top and the branch ends.
 * placeTrunk walks the trunk upward and calls spawnBranch for each cardinal direction not yet
 * used. spawnBranch may call spawnShortBranch at each of its nodes. All randomness comes from the
 * shared RandomSource, so the order of calls decides the shape for a given seed.
 */
package net.alvovan.world.level.levelgen.feature.trunkplacers;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashSet;
import java.util.List;
import java.util.OptionalInt;
import java.util.Set;
import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType;

/**
 * A trunk placer that grows branches from the trunk within a configurable
 * height band. Each of the 4 cardinal directions may independently generate
 * at most one branch. Every branch climbs two blocks for each block it moves
 * outward, so outer nodes are higher than inner nodes. With a configurable
 * chance, shorter branches grow the same way from any point along a branch.
 * Foliage is placed on the trunk top and on all branch tips.
 */
public class ChandelierBranchingTrunkPlacer extends TrunkPlacer {

    /**
     * Every field is required. The three height values go to the base TrunkPlacer, which picks the
     * height passed to placeTrunk. small_branch_chance is compared against nextFloat, so 0
     * disables short branches and 1 or more grows one at every branch node.
     */
    public static final MapCodec<ChandelierBranchingTrunkPlacer> CODEC = RecordCodecBuilder.mapCodec(
            instance -> instance.group(
                    Codec.INT.fieldOf("base_height").forGetter(tp -> tp.baseHeight),
                    Codec.INT.fieldOf("height_rand_a").forGetter(tp -> tp.heightRandA),
                    Codec.INT.fieldOf("height_rand_b").forGetter(tp -> tp.heightRandB),
                    Codec.INT.fieldOf("branch_start_min").forGetter(tp -> tp.branchStartMin),
                    Codec.INT.fieldOf("branch_start_max").forGetter(tp -> tp.branchStartMax),
                    Codec.INT.fieldOf("branch_length_min").forGetter(tp -> tp.branchLengthMin),
                    Codec.INT.fieldOf("branch_length_max").forGetter(tp -> tp.branchLengthMax),
                    Codec.INT.fieldOf("small_branch_length_min").forGetter(tp -> tp.smallBranchLengthMin),
                    Codec.INT.fieldOf("small_branch_length_max").forGetter(tp -> tp.smallBranchLengthMax),
                    Codec.FLOAT.fieldOf("small_branch_chance").forGetter(tp -> tp.smallBranchChance),
                    Codec.INT.fieldOf("branch_end_max").forGetter(tp -> tp.branchEndMax)
            ).apply(instance, ChandelierBranchingTrunkPlacer::new)
    );

    /**
     * Inclusive range for the lowest level that may branch; branchStartMax below branchStartMin
     * gives nextInt a non-positive bound.
     */
    private final int branchStartMin;
    private final int branchStartMax;
    /**
     * Inclusive range of logs per main branch, with the same max-at-least-min rule.
     */
    private final int branchLengthMin;
    private final int branchLengthMax;
    /**
     * Inclusive range of logs per short branch.
     */
    private final int smallBranchLengthMin;
    private final int smallBranchLengthMax;
    private final float smallBranchChance;
    /**
     * Number of top trunk levels kept free of branches.
     */
    private final int branchEndMax;

    /**
     * Unit x/z steps for east, west, south and north; their order sets the order in which
     * directions consume random draws.
     */
    private static final int[][] CARDINAL_DIRS = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};

    public ChandelierBranchingTrunkPlacer(
            int baseHeight, int heightRandA, int heightRandB,
            int branchStartMin, int branchStartMax,
            int branchLengthMin, int branchLengthMax,
            int smallBranchLengthMin, int smallBranchLengthMax,
            float smallBranchChance, int branchEndMax) {
        super(baseHeight, heightRandA, heightRandB);
        this.branchStartMin = branchStartMin;
        this.branchStartMax = branchStartMax;
        this.branchLengthMin = branchLengthMin;
        this.branchLengthMax = branchLengthMax;
        this.smallBranchLengthMin = smallBranchLengthMin;
        this.smallBranchLengthMax = smallBranchLengthMax;
        this.smallBranchChance = smallBranchChance;
        this.branchEndMax = branchEndMax;
    }

    @Override
    protected TrunkPlacerType<?> type() {
        return AlvoVanModTrunkPlacerTypes.CHANDELIER_BRANCHING_TRUNK_PLACER.get();
    }

    @Override
    public List<FoliagePlacer.FoliageAttachment> placeTrunk(
            LevelSimulatedReader level,
            BiConsumer<BlockPos, BlockState> blockSetter,
            RandomSource random,
            int height,
            BlockPos startPos,
            TreeConfiguration config) {

        // Converts the block under the base before any logs are placed.
        setDirtAt(level, blockSetter, random, startPos.below(), config);

        List<FoliagePlacer.FoliageAttachment> foliage = Lists.newArrayList();
        int x = startPos.getX();
        int z = startPos.getZ();

        // Holds "dx,dz" keys of directions already branched, so each direction yields at most one
        // main branch per tree.
        Set<String> usedDirections = new HashSet<>();

        for (int y = 0; y < height; y++) {
            BlockPos trunkPos = new BlockPos(x, startPos.getY() + y, z);
            placeLog(level, blockSetter, random, trunkPos, config);

            // Drawn again at every level, so the lower edge of the band moves: with min 3 and max
            // 5, level 4 qualifies only when this draw is 3 or 4.
            int branchStart = branchStartMin + random.nextInt(branchStartMax - branchStartMin + 1);
            // Highest level that may branch: height 12 and branchEndMax 3 give 8. If it is below
            // branchStart, no branches grow.
            int branchEnd = height - 1 - branchEndMax;

            if (y >= branchStart && y <= branchEnd) {
                BlockPos branchStartPos = new BlockPos(x, startPos.getY() + y, z);

                for (int[] dir : CARDINAL_DIRS) {
                    String key = dir[0] + "," + dir[1];
                    // An unused direction gets a fair coin at each qualifying level, so lower
                    // levels are likelier to take it; once taken, it is skipped.
                    if (!usedDirections.contains(key) && random.nextBoolean()) {
                        foliage.addAll(spawnBranch(level, blockSetter, random, branchStartPos, config, 0, dir[0], dir[1]));
                        usedDirections.add(key);
                    }
                }
            }
        }

        // One above the last trunk log, so top foliage sits on the column whatever the branches
        // do.
        BlockPos topPos = new BlockPos(x, startPos.getY() + height - 1, z);
        foliage.add(new FoliagePlacer.FoliageAttachment(topPos.above(), 0, false));

        return foliage;
    }

    /**
     * Grows one main branch from start along (dx, dz). Depth 0 comes from the trunk, and short
     * branches get depth + 1.
     */
    private List<FoliagePlacer.FoliageAttachment> spawnBranch(
            LevelSimulatedReader level,
            BiConsumer<BlockPos, BlockState> blockSetter,
            RandomSource random,
            BlockPos start,
            TreeConfiguration config,
            int depth,
            int dx,
            int dz) {

        List<FoliagePlacer.FoliageAttachment> foliage = Lists.newArrayList();
        BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();

        // Stops anything deeper than 1; placeTrunk passes 0, so main branches always continue.
        if (depth > 1) return foliage;

        int branchLength = branchLengthMin + random.nextInt(branchLengthMax - branchLengthMin + 1);
        int x = start.getX();
        int y = start.getY();
        int z = start.getZ();

        OptionalInt foliageY = OptionalInt.empty();

        for (int i = 0; i < branchLength; i++) {
            // Steps cycle up, up, out. From (0,10,0) with dx 1 and length 5, logs go to (0,11,0),
            // (0,12,0), (1,12,0), (1,13,0), (1,14,0), and the first sits in the trunk column.
            int phase = i % 3;
            if (phase < 2) {
                y += 1;
            } else {
                x += dx;
                z += dz;
            }

            // Only a log that placeLog accepts moves foliageY, one above that log.
            if (this.placeLog(level, blockSetter, random, mutable.set(x, y, z), config)) {
                foliageY = OptionalInt.of(y + 1);
            }

            // Rolled after every node, even where placement failed. Each short branch starts at
            // this node and keeps the same direction.
            if (random.nextFloat() < smallBranchChance) {
                foliage.addAll(spawnShortBranch(level, blockSetter, random, new BlockPos(x, y, z), config, depth + 1, dx, dz));
            }
        }

        // Uses the branch's final x and z but the height after the last accepted log; with no log
        // accepted, the branch adds no foliage.
        if (foliageY.isPresent()) {
            foliage.add(new FoliagePlacer.FoliageAttachment(new BlockPos(x, foliageY.getAsInt(), z), 0, false));
        }

        return foliage;
    }

    /**
     * Same stair-step growth as spawnBranch, but with the short length range and no further
     * branching, so nesting stops at two levels.
     */
    private List<FoliagePlacer.FoliageAttachment> spawnShortBranch(
            LevelSimulatedReader level,
            BiConsumer<BlockPos, BlockState> blockSetter,
            RandomSource random,
            BlockPos start,
            TreeConfiguration config,
            int depth,
            int dx,
            int dz) {

        List<FoliagePlacer.FoliageAttachment> foliage = Lists.newArrayList();
        BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();

        if (depth > 1) return foliage;

        // smallBranchLengthMax must be at least smallBranchLengthMin for nextInt to get a positive
        // bound.
        int branchLength = smallBranchLengthMin + random.nextInt(smallBranchLengthMax - smallBranchLengthMin + 1);
        int x = start.getX();
        int y = start.getY();
        int z = start.getZ();

        OptionalInt foliageY = OptionalInt.empty();

        for (int i = 0; i < branchLength; i++) {
            int phase = i % 3;
            if (phase < 2) {
                y += 1;
            } else {
                x += dx;
                z += dz;
            }

            if (this.placeLog(level, blockSetter, random, mutable.set(x, y, z), config)) {
                foliageY = OptionalInt.of(y + 1);
            }
        }

        if (foliageY.isPresent()) {
            foliage.add(new FoliagePlacer.FoliageAttachment(new BlockPos(x, foliageY.getAsInt(), z), 0, false));
        }

        return foliage;
    }
}
