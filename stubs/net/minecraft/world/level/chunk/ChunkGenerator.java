// Stand-in for the game's ChunkGenerator: features only hand it on.
package net.minecraft.world.level.chunk;

public interface ChunkGenerator {
}
