// Stand-in for the game's WorldGenLevel: the level that a feature reads and changes.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;

public interface WorldGenLevel extends LevelSimulatedReader {
    BlockState getBlockState(BlockPos pos);

    boolean setBlock(BlockPos pos, BlockState state, int flags);

    RegistryAccess registryAccess();

    long getSeed();

    int getMinY();

    int getHeight();

    Holder<Biome> getBiome(BlockPos pos);
}
