/*
 * Tests the banded_ore and noise_gradient_ore features by decoding configs from JSON and placing
 * them in a level seeded with 0. banded fixes the layer size at 2 and the spacing at 3, with no
 * seeping and an ore chance of 1, so only size, layer count and the rule test change between
 * tests. gradient lists iron ore, an empty entry and gold ore over the stone_ore_replaceables tag,
 * and takes optional extra keys such as a biome list.
 */
package net.alvovan;

import static net.alvovan.Placing.feature;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.WorldGenRegion;
import org.junit.jupiter.api.Test;

class OreFeatureTest {
    /**
     * A block_match rule test that matches plain stone only.
     */
    private static final String STONE = "{'predicate_type': 'minecraft:block_match', 'block': 'minecraft:stone'}";

    private static String banded(String size, String layerCount, String target) {
        return feature("banded_ore", "{'targets': [{'target': " + target + ", 'state': {'Name': 'minecraft:iron_ore'}}], "
                + "'size': " + size + ", 'layer_count': " + layerCount + ", 'layer_size': 2, 'layer_spacing': 3, "
                + "'layer_seeping': 0.0, 'ore_chance': 1.0}");
    }

    private static String gradient(String more) {
        return feature("noise_gradient_ore", "{'noise': 'minecraft:ore_veininess', 'gradient': [{'state': {'Name': 'minecraft:iron_ore'}}, {}, "
                + "{'state': {'Name': 'minecraft:gold_ore'}}], 'replaceable': ['minecraft:stone_ore_replaceables']" + more + "}");
    }

    @Test
    void bandedOrePlacesIronInStone() {
        // A layer count drawn from 2 to 3 is used at y -20, well inside the stone below the cave.
        // The test only asks that some iron appears.
        Placing.Result result = Placing.place(banded("3", "{'type': 'minecraft:uniform', 'min_inclusive': 2, 'max_inclusive': 3}",
                "{'predicate_type': 'minecraft:tag_match', 'tag': 'minecraft:stone_ore_replaceables'}"), 0, -20, 0);
        assertTrue(result.placed() && result.counts().get("minecraft:iron_ore") > 0);
    }

    @Test
    void bandedOreLayersFollowThicknessAndSpacingWhereTargetsMatch() {
        // Rows start at y -8, -3 and 2; the third layer lies in the air layer, which no target matches.
        Placing.Result result = Placing.place(banded("2", "3", STONE), 0, -8, 0);
        assertEquals(Set.of(-8, -7, -3, -2), result.changes().keySet().stream().map(BlockPos::getY).collect(Collectors.toSet()));
        // A size of 0 places nothing, even with three layers asked for.
        assertFalse(Placing.place(banded("0", "3", STONE), 0, -8, 0).placed());
    }

    @Test
    void bandedOreHandsItsRandomToRuleTestsThatDrawFromIt() {
        // With probability 0.5, the random rule test rejects some stone. Both runs start from seed
        // 0, so this run must change fewer positions than the plain stone run. That only happens
        // if the feature's random reaches the rule test.
        Placing.Result result = Placing.place(banded("3", "2",
                "{'predicate_type': 'minecraft:random_block_match', 'block': 'minecraft:stone', 'probability': 0.5}"), 0, -20, 0);
        assertTrue(result.placed() && result.changes().size() < Placing.place(banded("3", "2", STONE), 0, -20, 0).changes().size());
    }

    @Test
    void noiseGradientOreSpreadsItsStatesOverTheChunk() {
        // Deepslate is base stone, but not in the stone_ore_replaceables tag the config names.
        WorldGenRegion level = new WorldGenRegion(0);
        level.setBlock(new BlockPos(3, -30, 3), BuiltInRegistries.BLOCK.getValue(Identifier.parse("deepslate")).defaultBlockState(), 2);
        Placing.Result result = Placing.place(level, gradient(""), 0, 0, 0);
        assertTrue(result.placed());
        // Deepslate shows up in counts because the test set it before placing. No ore replaced it,
        // and no other block appears.
        assertEquals(Set.of("minecraft:iron_ore", "minecraft:gold_ore", "minecraft:deepslate"), result.counts().keySet());
        // The empty middle entry leaves part of the chunk's stone as it was, and air never changes.
        assertTrue(result.changes().size() < 16 * 16 * (384 - 16));
        assertTrue(result.changes().keySet().stream().allMatch(pos -> pos.getY() < 0 || pos.getY() > 15));
    }

    @Test
    void noiseGradientOreKeepsToItsBiomes() {
        // The same config changes blocks when its biome list holds plains and changes none when it
        // holds only desert. This shows the biome list is checked before anything is placed.
        assertFalse(Placing.place(gradient(", 'biomes': ['minecraft:plains']"), 0, 0, 0).changes().isEmpty());
        assertTrue(Placing.place(gradient(", 'biomes': ['minecraft:desert']"), 0, 0, 0).changes().isEmpty());
    }
}
