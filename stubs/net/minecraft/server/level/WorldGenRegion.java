// Stand-in for the game's WorldGenRegion: stone from y -64 to 319 but for an air layer from y 0 to
// 15, all of it in the plains biome. It records every block set, so the changes can be listed.
package net.minecraft.server.level;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

public class WorldGenRegion implements WorldGenLevel {
    private static final Holder<Biome> PLAINS =
            new Holder<>(ResourceKey.create(Registries.BIOME, Identifier.parse("plains")), new Biome());
    private static final BlockState AIR = BuiltInRegistries.BLOCK.getValue(Identifier.parse("air")).defaultBlockState();
    private static final BlockState STONE = BuiltInRegistries.BLOCK.getValue(Identifier.parse("stone")).defaultBlockState();

    private final long seed;
    private final RegistryAccess registryAccess;
    private final Map<BlockPos, BlockState> placed = new LinkedHashMap<>();

    public WorldGenRegion(long seed) {
        this.seed = seed;
        Registry<NormalNoise.NoiseParameters> noises = new Registry<>(Registries.NOISE);
        noises.register(Identifier.parse("ore_veininess"), new NormalNoise.NoiseParameters(-5, List.of(1.0, 0.5)));
        this.registryAccess = new RegistryAccess(List.of(noises));
    }

    /** The state a position has before any feature runs. */
    private static BlockState terrain(BlockPos pos) {
        return pos.getY() >= 0 && pos.getY() <= 15 ? AIR : STONE;
    }

    /** The positions whose state now differs from the terrain, in the order they were first set. */
    public Map<BlockPos, BlockState> changes() {
        Map<BlockPos, BlockState> changes = new LinkedHashMap<>(placed);
        changes.entrySet().removeIf(entry -> entry.getValue().equals(terrain(entry.getKey())));
        return changes;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState state = placed.get(pos);
        return state != null ? state : terrain(pos);
    }

    @Override
    public boolean isStateAtPosition(BlockPos pos, Predicate<BlockState> predicate) {
        return predicate.test(getBlockState(pos));
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        placed.put(pos.immutable(), state);
        return true;
    }

    @Override
    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    @Override
    public long getSeed() {
        return seed;
    }

    @Override
    public int getMinY() {
        return -64;
    }

    @Override
    public int getHeight() {
        return 384;
    }

    @Override
    public Holder<Biome> getBiome(BlockPos pos) {
        return PLAINS;
    }
}
