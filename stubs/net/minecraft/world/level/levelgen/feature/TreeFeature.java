// Stand-in for the game's tree feature (minecraft:tree): draws the height, lets the trunk placer set
// the logs, then puts the foliage state at each attachment that is still air.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;

public class TreeFeature extends Feature<TreeConfiguration> {
    public TreeFeature(Codec<TreeConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<TreeConfiguration> context) {
        TreeConfiguration config = context.config();
        WorldGenLevel level = context.level();
        int height = config.trunkPlacer.getTreeHeight(context.random());
        for (FoliagePlacer.FoliageAttachment attachment : config.trunkPlacer.placeTrunk(level,
                (pos, state) -> level.setBlock(pos, state, 19), context.random(), height, context.origin(), config)) {
            if (level.isStateAtPosition(attachment.pos(), BlockState::isAir)) {
                level.setBlock(attachment.pos(), config.foliageProvider.getState(context.random(), attachment.pos()), 19);
            }
        }
        return true;
    }
}
