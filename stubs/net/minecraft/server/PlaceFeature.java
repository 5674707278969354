// Stand-in for the game's "/place feature" command: starts the mod through the loader stand-in,
// decodes a configured-feature file and places it in a new stand-in level.
// Usage: PlaceFeature <configured_feature.json> [x y z] [seed]
package net.minecraft.server;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.neoforged.fml.ModLoader;

public final class PlaceFeature {
    public static void main(String[] args) {
        ModLoader.load("net.alvovan.AlvoVanMod");
        BlockPos origin = args.length >= 4
                ? new BlockPos(Integer.parseInt(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3]))
                : new BlockPos(0, 0, 0);
        long seed = args.length >= 5 ? Long.parseLong(args[4]) : 0;
        ConfiguredFeature<?, ?> feature;
        try {
            feature = ConfiguredFeature.CODEC.decode(JsonParser.parseString(Files.readString(Path.of(args[0])))).value();
        } catch (IOException | RuntimeException e) {
            System.out.println("error: " + e.getMessage());
            System.exit(1);
            return;
        }
        WorldGenRegion level = new WorldGenRegion(seed);
        // Passes a null chunk generator and a random built from the seed argument, while the
        // game's command passes the level's own generator and random.
        System.out.println("placed: " + feature.place(level, null, RandomSource.create(seed), origin));
        Map<BlockPos, BlockState> changes = level.changes();
        Map<String, Integer> counts = new TreeMap<>();
        changes.values().forEach(state -> counts.merge(state.toString(), 1, Integer::sum));
        counts.forEach((state, count) -> System.out.println(state + " " + count));
        Comparator<BlockPos> byHeight = Comparator.comparingInt(BlockPos::getY)
                .thenComparingInt(BlockPos::getX).thenComparingInt(BlockPos::getZ);
        changes.keySet().stream().min(byHeight).ifPresent(pos -> System.out.println("lowest: " + pos));
        changes.keySet().stream().max(byHeight).ifPresent(pos -> System.out.println("highest: " + pos));
    }
}
