// Stand-in for the game's FoliagePlacer: only the attachment that a trunk placer returns.
package net.minecraft.world.level.levelgen.feature.foliageplacers;

import net.minecraft.core.BlockPos;

public abstract class FoliagePlacer {
    public record FoliageAttachment(BlockPos pos, int radiusOffset, boolean doubleTrunk) {
    }
}
