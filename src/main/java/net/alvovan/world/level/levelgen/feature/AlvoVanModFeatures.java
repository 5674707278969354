/*
 * Registers this library's world-generation feature types in the game's feature registry through
 * one deferred register. Each holder below queues a supplier that builds a feature around the
 * codec used to read its configuration. Nothing is created until register attaches the deferred
 * register to an event bus and the registry event fires, so the holders resolve only after that
 * point.
 */
package net.alvovan.world.level.levelgen.feature;

import net.alvovan.world.level.levelgen.feature.configurations.ConfigurableSmallSpeleothemConfiguration;
import net.alvovan.world.level.levelgen.feature.configurations.ConfigurableSpeleothemClusterConfiguration;
import net.alvovan.world.level.levelgen.feature.configurations.NoiseGradientOreConfig;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Holds the library's feature types. Their ids become "alvovan:<name>", which is what
 * configured-feature data files refer to.
 */
public class AlvoVanModFeatures {

    /**
     * Entries added to this deferred register are only queued at class load, and the supplier
     * lambdas run later during registry registration.
     */
    public static final DeferredRegister<Feature<?>> FEATURES =
            DeferredRegister.create(Registries.FEATURE, "alvovan");
    /**
     * The supplier passes in the config codec, which is what decodes the config part of a
     * configured feature using this type.
     */
    public static final DeferredHolder<Feature<?>, Feature<SpreadingGrowthsConfig>> SPREADING_GROWTHS =
            FEATURES.register("spreading_growths", () -> new SpreadingGrowthsFeature(SpreadingGrowthsConfig.CODEC));
    /**
     * The no-argument constructor supplies its own codec, so a method reference is enough here,
     * and the holder is typed with a wildcard config.
     */
    public static final DeferredHolder<Feature<?>, Feature<?>> MULTI_FEATURE =
            FEATURES.register("multi_feature", MultiFeatureFeature::new);
    public static final DeferredHolder<Feature<?>, Feature<BandedOreFeature.BandedOreConfig>> BANDED_ORE =
            FEATURES.register("banded_ore",
                    () -> new BandedOreFeature(BandedOreFeature.BandedOreConfig.CODEC));
    public static final DeferredHolder<Feature<?>, Feature<ConfigurableSpeleothemFeature.Config>> CONFIGURABLE_SPELEOTHEM =
            FEATURES.register("speleothem", () -> new ConfigurableSpeleothemFeature(ConfigurableSpeleothemFeature.Config.CODEC));

    public static final DeferredHolder<Feature<?>, Feature<ConfigurableSpeleothemClusterConfiguration>> CONFIGURABLE_SPELEOTHEM_CLUSTER =
            FEATURES.register("speleothem_cluster", () -> new ConfigurableSpeleothemClusterFeature(ConfigurableSpeleothemClusterConfiguration.CODEC));

    public static final DeferredHolder<Feature<?>, Feature<ConfigurableSmallSpeleothemConfiguration>> CONFIGURABLE_SMALL_SPELEOTHEM =
            FEATURES.register("small_speleothem", () -> new ConfigurableSmallSpeleothemFeature(ConfigurableSmallSpeleothemConfiguration.CODEC));

    /**
     * The registered id is noise_gradient_ore, and data files refer to that id rather than to the
     * field name.
     */
    public static final DeferredHolder<Feature<?>, Feature<NoiseGradientOreConfig>> FILL_NOISE =
            FEATURES.register("noise_gradient_ore", () -> new NoiseGradientOreFeature(NoiseGradientOreConfig.CODEC));

    /**
     * Call this once with the mod event bus during mod construction, because the holders stay
     * unbound if the register is never attached.
     */
    public static void register(IEventBus bus) {
        FEATURES.register(bus);
    }
}
