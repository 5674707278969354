/*
 * Carries the settings for the spreading growths feature: the multiface block to place, the search
 * and growth limits, the patch size, which surfaces it may attach to, and the blocks it may grow
 * on. CODEC reads these from data and applies range checks and defaults, and the fields are final
 * once the constructor sets them.
 */
package net.alvovan.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryCodecs;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.MultifaceBlock;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public class SpreadingGrowthsConfig implements FeatureConfiguration {
    /**
     * The block id must name a MultifaceBlock, or the cast in xmap fails. Out-of-range values for
     * search_range (1 to 64, default 10), max_growth_count (1 to 256, default 5) and patch_size (1
     * to 128, default 8) fail decoding. Walls are allowed by default, while floors and ceilings
     * are not. can_be_placed_on is required and accepts a block tag or a list of block ids.
     */
    public static final Codec<SpreadingGrowthsConfig> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            BuiltInRegistries.BLOCK.byNameCodec().fieldOf("block").xmap(block -> (MultifaceBlock) block, b -> b).forGetter(cfg -> cfg.block),
            Codec.intRange(1, 64).fieldOf("search_range").orElse(10).forGetter(cfg -> cfg.searchRange),
            Codec.intRange(1, 256).fieldOf("max_growth_count").orElse(5).forGetter(cfg -> cfg.maxGrowthCount),
            Codec.BOOL.fieldOf("can_place_on_floor").orElse(false).forGetter(cfg -> cfg.canPlaceOnFloor),
            Codec.BOOL.fieldOf("can_place_on_ceiling").orElse(false).forGetter(cfg -> cfg.canPlaceOnCeiling),
            Codec.BOOL.fieldOf("can_place_on_wall").orElse(true).forGetter(cfg -> cfg.canPlaceOnWall),
            Codec.intRange(1, 128).fieldOf("patch_size").orElse(8).forGetter(cfg -> cfg.patchSize),
            RegistryCodecs.homogeneousList(Registries.BLOCK).fieldOf("can_be_placed_on").forGetter(cfg -> cfg.canBePlacedOn)
    ).apply(instance, SpreadingGrowthsConfig::new));

    public final MultifaceBlock block;
    public final int searchRange;
    public final int maxGrowthCount;
    public final int patchSize;
    public final boolean canPlaceOnFloor;
    public final boolean canPlaceOnCeiling;
    public final boolean canPlaceOnWall;
    public final HolderSet<Block> canBePlacedOn;

    /**
     * The parameter order follows the codec's group order, with patchSize after the three
     * booleans, which apply with the constructor reference relies on even though the fields are
     * declared in a different order.
     */
    public SpreadingGrowthsConfig(MultifaceBlock block, int searchRange, int maxGrowthCount, boolean canPlaceOnFloor, boolean canPlaceOnCeiling, boolean canPlaceOnWall, int patchSize, HolderSet<Block> canBePlacedOn) {
        this.block = block;
        this.searchRange = searchRange;
        this.maxGrowthCount = maxGrowthCount;
        this.patchSize = patchSize;
        this.canPlaceOnFloor = canPlaceOnFloor;
        this.canPlaceOnCeiling = canPlaceOnCeiling;
        this.canPlaceOnWall = canPlaceOnWall;
        this.canBePlacedOn = canBePlacedOn;
    }
}
