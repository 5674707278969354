package net.alvovan;

import com.google.gson.JsonParser;

import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.neoforged.fml.ModLoader;

/**
 * Places a configured feature from JSON as PlaceFeature does: the loader stand-in starts the mod,
 * the game's codec decodes the file, and the feature runs in a stand-in level with seed 0.
 */
final class Placing {
    record Result(boolean placed, WorldGenRegion level) {
        /** The id of the block at a position. */
        String at(int x, int y, int z) {
            return level.getBlockState(new BlockPos(x, y, z)).getBlock().toString();
        }

        Map<BlockPos, BlockState> changes() {
            return level.changes();
        }

        /** How many changed positions hold each block, by block id. */
        Map<String, Long> counts() {
            return level.changes().values().stream()
                    .collect(Collectors.groupingBy(state -> state.getBlock().toString(), Collectors.counting()));
        }
    }

    /** A configured feature of an alvovan: type; the config is written with ' for ". */
    static String feature(String type, String config) {
        return ("{'type': 'alvovan:" + type + "', 'config': " + config + "}").replace('\'', '"');
    }

    static Result place(String json, int x, int y, int z) {
        return place(new WorldGenRegion(0), json, x, y, z);
    }

    static Result place(WorldGenRegion level, String json, int x, int y, int z) {
        ModLoader.load("net.alvovan.AlvoVanMod");
        boolean placed = ConfiguredFeature.CODEC.decode(JsonParser.parseString(json)).value()
                .place(level, null, RandomSource.create(0), new BlockPos(x, y, z));
        return new Result(placed, level);
    }
}
