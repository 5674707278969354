/*
 * Holds the settings for a noise-driven ore feature and the codec that reads them from data files:
 * which noise to sample, an ordered gradient of optional states, which block tags may be replaced
 * and which biomes apply.
 */
package net.alvovan.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

/**
 * Configuration for a noise-driven ore feature: a noise parameters key, a
 * gradient of optional block states, the block tags that may be replaced
 * (defaulting to minecraft:base_stone_overworld) and an optional list of biomes.
 */
public record NoiseGradientOreConfig(
        ResourceKey<NormalNoise.NoiseParameters> noise,
        List<Optional<BlockState>> gradient,
        List<TagKey<Block>> replaceableTags,
        List<ResourceKey<Biome>> biomes) implements FeatureConfiguration {

    /**
     * Reads "noise" as an identifier turned into a noise registry key. Reads "gradient" as a list
     * of objects whose optional "state" becomes an empty Optional when absent, so gaps keep their
     * slots in list order. Reads "replaceable" as block tag identifiers and "biomes" as biome
     * identifiers, with biomes defaulting to an empty list. Keys are built straight from
     * identifiers without any registry lookup, so an unknown id still decodes here.
     */
    public static final Codec<NoiseGradientOreConfig> CODEC = RecordCodecBuilder.create(i -> i.group(
            Identifier.CODEC.xmap(id -> ResourceKey.create(Registries.NOISE, id), ResourceKey::identifier)
                    .fieldOf("noise").forGetter(NoiseGradientOreConfig::noise),
            BlockState.CODEC.optionalFieldOf("state").codec().listOf()
                    .fieldOf("gradient").forGetter(NoiseGradientOreConfig::gradient),
            Identifier.CODEC.xmap(id -> TagKey.create(Registries.BLOCK, id), TagKey::location).listOf()
                    .optionalFieldOf("replaceable",
                            List.of(TagKey.create(Registries.BLOCK,
                                    Identifier.fromNamespaceAndPath("minecraft", "base_stone_overworld"))))
                    .forGetter(NoiseGradientOreConfig::replaceableTags),
            Identifier.CODEC.xmap(id -> ResourceKey.create(Registries.BIOME, id), ResourceKey::identifier).listOf()
                    .optionalFieldOf("biomes", List.of())
                    .forGetter(NoiseGradientOreConfig::biomes)
    ).apply(i, NoiseGradientOreConfig::new));

}
