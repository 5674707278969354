/*
 * Checks that loading the mod registers each feature and trunk placer type under the alvovan
 * namespace. The test loads the mod, then looks up each expected id in the game's built-in
 * registries. It compares what it finds with the object returned by the mod's own Supplier for
 * that entry.
 */
package net.alvovan;

import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Map;
import java.util.function.Supplier;

import net.alvovan.world.level.levelgen.feature.AlvoVanModFeatures;
import net.alvovan.world.level.levelgen.feature.trunkplacers.AlvoVanModTrunkPlacerTypes;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.neoforged.fml.ModLoader;
import org.junit.jupiter.api.Test;

class AlvoVanModTest {
    @Test
    void loaderRegistersEveryFeatureAndTrunkPlacerTypeUnderItsId() {
        // The mod is loaded first, so its constructor has attached the registers to the event bus
        // before any holder is read or any id is looked up.
        ModLoader.load("net.alvovan.AlvoVanMod");
        assertRegistered(BuiltInRegistries.FEATURE, Map.of(
                "spreading_growths", AlvoVanModFeatures.SPREADING_GROWTHS,
                "multi_feature", AlvoVanModFeatures.MULTI_FEATURE,
                "banded_ore", AlvoVanModFeatures.BANDED_ORE,
                "speleothem", AlvoVanModFeatures.CONFIGURABLE_SPELEOTHEM,
                "speleothem_cluster", AlvoVanModFeatures.CONFIGURABLE_SPELEOTHEM_CLUSTER,
                "small_speleothem", AlvoVanModFeatures.CONFIGURABLE_SMALL_SPELEOTHEM,
                "noise_gradient_ore", AlvoVanModFeatures.FILL_NOISE));
        assertRegistered(BuiltInRegistries.TRUNK_PLACER_TYPE, Map.of(
                "fancy_branching_trunk_placer", AlvoVanModTrunkPlacerTypes.FANCY_BRANCHING_TRUNK_PLACER,
                "chandelier_branching_trunk_placer", AlvoVanModTrunkPlacerTypes.CHANDELIER_BRANCHING_TRUNK_PLACER,
                "straight_branching_trunk_placer", AlvoVanModTrunkPlacerTypes.STRAIGHT_BRANCHING_TRUNK_PLACER));
    }

    /**
     * assertSame compares identity, so an equal but separate object registered under the id still
     * fails. The id name is passed as the failure message to name the entry that failed.
     */
    private static void assertRegistered(Registry<?> registry, Map<String, Supplier<?>> holders) {
        holders.forEach((name, holder) ->
                assertSame(holder.get(), registry.getValue(Identifier.fromNamespaceAndPath("alvovan", name)), name));
    }
}
