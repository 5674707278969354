// Stand-in for the game's TrunkPlacer: the base of every trunk placer, read from {"type": id, ...}
// through the trunk placer type registry.
package net.minecraft.world.level.levelgen.feature.trunkplacers;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;

public abstract class TrunkPlacer {
    public static final Codec<TrunkPlacer> CODEC = json -> {
        JsonObject object = json.getAsJsonObject();
        return BuiltInRegistries.TRUNK_PLACER_TYPE.byNameCodec().fieldOf("type").decode(object).codec().decode(object);
    };

    protected final int baseHeight;
    protected final int heightRandA;
    protected final int heightRandB;

    public TrunkPlacer(int baseHeight, int heightRandA, int heightRandB) {
        this.baseHeight = baseHeight;
        this.heightRandA = heightRandA;
        this.heightRandB = heightRandB;
    }

    protected static <P extends TrunkPlacer> RecordCodecBuilder.P3<P, Integer, Integer, Integer> trunkPlacerParts(
            RecordCodecBuilder.Instance<P> instance) {
        // Any int is taken here; the game limits base_height to 0 through 32 and each random part
        // to 0 through 24.
        return instance.group(
                Codec.INT.fieldOf("base_height").forGetter(tp -> tp.baseHeight),
                Codec.INT.fieldOf("height_rand_a").forGetter(tp -> tp.heightRandA),
                Codec.INT.fieldOf("height_rand_b").forGetter(tp -> tp.heightRandB));
    }

    protected abstract TrunkPlacerType<?> type();

    public abstract List<FoliagePlacer.FoliageAttachment> placeTrunk(LevelSimulatedReader level,
            BiConsumer<BlockPos, BlockState> blockSetter, RandomSource random, int height, BlockPos startPos,
            TreeConfiguration config);

    public int getTreeHeight(RandomSource random) {
        return baseHeight + random.nextInt(heightRandA + 1) + random.nextInt(heightRandB + 1);
    }

    protected static void setDirtAt(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> blockSetter,
            RandomSource random, BlockPos pos, TreeConfiguration config) {
        blockSetter.accept(pos, config.dirtProvider.getState(random, pos));
    }

    /** Sets a trunk log where the position allows one, and says whether it did. */
    protected boolean placeLog(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> blockSetter,
            RandomSource random, BlockPos pos, TreeConfiguration config) {
        // A log already there fails here; the game's placeLog also writes over logs.
        if (!validTreePos(level, pos)) {
            return false;
        }
        blockSetter.accept(pos, config.trunkProvider.getState(random, pos));
        return true;
    }

    protected static boolean validTreePos(LevelSimulatedReader level, BlockPos pos) {
        // Only air is free here; the game also accepts blocks in its replaceable_by_trees tag.
        return level.isStateAtPosition(pos, BlockState::isAir);
    }
}
