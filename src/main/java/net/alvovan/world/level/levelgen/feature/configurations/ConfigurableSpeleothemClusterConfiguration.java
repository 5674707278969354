/*
 * Holds the settings read for the speleothem cluster feature. radius is sampled once per
 * placement. height is sampled again for every spike. density is compared with a float drawn for
 * each column in the disc: a column is used when the draw is below it, so 1.0 uses every column
 * and 0 uses none. floor_to_ceiling_search_range limits the search up and down from each column
 * separately.
 */
package net.alvovan.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryCodecs;
import net.minecraft.core.registries.Registries;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

/**
 * Settings for a speleothem cluster: within a drawn radius, each column is used with chance density,
 * and the ceiling and floor it finds within floor_to_ceiling_search_range turn to base_block with a
 * spike of block, height blocks long, growing from each.
 */
public record ConfigurableSpeleothemClusterConfiguration(
        BlockState block,
        BlockState baseBlock,
        IntProvider radius,
        IntProvider height,
        float density,
        int floorToCeilingSearchRange,
        HolderSet<Block> canBePlacedOn) implements FeatureConfiguration {

    /**
     * All seven keys are required. block is the spike's state, and base_block replaces each
     * surface that a spike grows from. can_be_placed_on takes a #tag, a single id or a list of
     * ids.
     */
    public static final Codec<ConfigurableSpeleothemClusterConfiguration> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            BlockState.CODEC.fieldOf("block").forGetter(ConfigurableSpeleothemClusterConfiguration::block),
            BlockState.CODEC.fieldOf("base_block").forGetter(ConfigurableSpeleothemClusterConfiguration::baseBlock),
            IntProvider.CODEC.fieldOf("radius").forGetter(ConfigurableSpeleothemClusterConfiguration::radius),
            IntProvider.CODEC.fieldOf("height").forGetter(ConfigurableSpeleothemClusterConfiguration::height),
            Codec.FLOAT.fieldOf("density").forGetter(ConfigurableSpeleothemClusterConfiguration::density),
            Codec.INT.fieldOf("floor_to_ceiling_search_range").forGetter(ConfigurableSpeleothemClusterConfiguration::floorToCeilingSearchRange),
            RegistryCodecs.homogeneousList(Registries.BLOCK).fieldOf("can_be_placed_on").forGetter(ConfigurableSpeleothemClusterConfiguration::canBePlacedOn)
    ).apply(instance, ConfigurableSpeleothemClusterConfiguration::new));
}
