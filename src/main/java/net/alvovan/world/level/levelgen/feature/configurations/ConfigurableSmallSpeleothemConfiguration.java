/*
 * Holds the settings read for the small speleothem feature: the block state to place, an
 * IntProvider sampled once per placement for the column length, and the blocks the column may hang
 * from or stand on. CODEC maps the JSON keys block, height and can_be_placed_on onto the record's
 * components.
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
 * Settings for a small speleothem: a single column of block, height blocks long, that hangs from or
 * stands on a block in can_be_placed_on.
 */
public record ConfigurableSmallSpeleothemConfiguration(
        BlockState block,
        IntProvider height,
        HolderSet<Block> canBePlacedOn) implements FeatureConfiguration {

    /**
     * All three keys are required. height may be a plain number, such as the tests' 2 or 3, or a
     * provider object. A sample of 0 or less leaves the column loop unrun, so nothing is placed.
     */
    public static final Codec<ConfigurableSmallSpeleothemConfiguration> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            BlockState.CODEC.fieldOf("block").forGetter(ConfigurableSmallSpeleothemConfiguration::block),
            IntProvider.CODEC.fieldOf("height").forGetter(ConfigurableSmallSpeleothemConfiguration::height),
            RegistryCodecs.homogeneousList(Registries.BLOCK).fieldOf("can_be_placed_on").forGetter(ConfigurableSmallSpeleothemConfiguration::canBePlacedOn)
    ).apply(instance, ConfigurableSmallSpeleothemConfiguration::new));
}
