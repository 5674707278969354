// Stand-in for the game's RandomSource.
package net.minecraft.util;

import net.minecraft.world.level.levelgen.LegacyRandomSource;

/**
 * Has fewer methods than the game's RandomSource.
 */
public interface RandomSource {
    static RandomSource create(long seed) {
        return new LegacyRandomSource(seed);
    }

    int nextInt();

    int nextInt(int bound);

    float nextFloat();

    boolean nextBoolean();
}
