/*
 * Checks the small, cluster and large speleothem features by placing JSON configs from seed 0 and
 * inspecting the changed positions and the block counts. small builds configs that differ only in
 * the allowed surfaces. large builds configs that differ only in the search range. Each test
 * therefore varies one rule of the feature it places.
 */
package net.alvovan;

import static net.alvovan.Placing.feature;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import org.junit.jupiter.api.Test;

/** The stand-in level's cave is air from y 0 to 15, with stone below and above. */
class SpeleothemTest {
    private static final String ON_STONE = "'can_be_placed_on': '#minecraft:base_stone_overworld'";

    private static String small(String canBePlacedOn) {
        return feature("small_speleothem", "{'block': {'Name': 'minecraft:pointed_dripstone'}, 'height': 3, " + canBePlacedOn + "}");
    }

    private static String large(int searchRange) {
        return feature("speleothem", "{'block': {'Name': 'minecraft:calcite'}, 'radius': 3, "
                + "'floor_to_ceiling_search_range': " + searchRange + ", " + ON_STONE + "}");
    }

    @Test
    void smallSpeleothemHangsItsHeightFromTheCeiling() {
        // From y 15 the stone above at 16 is allowed, so the column hangs downward over y 15, 14
        // and 13 for height 3.
        Placing.Result result = Placing.place(small(ON_STONE), 0, 15, 0);
        assertTrue(result.placed());
        assertEquals(Set.of(new BlockPos(0, 15, 0), new BlockPos(0, 14, 0), new BlockPos(0, 13, 0)), result.changes().keySet());
    }

    @Test
    void smallSpeleothemWithoutAnAllowedNeighbourPlacesNothing() {
        // Neither neighbour stone is calcite, so place returns false before any block is set. The
        // assertion checks both the result and the empty change set.
        Placing.Result result = Placing.place(small("'can_be_placed_on': 'minecraft:calcite'"), 0, 15, 0);
        assertFalse(result.placed() || !result.changes().isEmpty());
    }

    @Test
    void clusterTurnsCeilingAndFloorToBaseBlockWithSpikes() {
        Placing.Result result = Placing.place(feature("speleothem_cluster", "{'block': {'Name': 'minecraft:pointed_dripstone'}, "
                + "'base_block': {'Name': 'minecraft:dripstone_block'}, 'radius': 1, 'height': 2, 'density': 1.0, "
                + "'floor_to_ceiling_search_range': 10, " + ON_STONE + "}"), 0, 7, 0);
        assertTrue(result.placed());
        // Radius 1 holds five columns, each with a base and a spike of two at both ends.
        assertEquals(Map.of("minecraft:dripstone_block", 10L, "minecraft:pointed_dripstone", 20L), result.counts());
        // The ceiling of the column at dx 1 is found at y 16, 9 blocks up from y 7 and within the
        // range of 10. That stone becomes the base block.
        assertEquals("minecraft:dripstone_block", result.at(1, 16, 0));
        // The floor spike of the column at dz -1 starts at y 0, just above its base at -1, and
        // reaches y 1 with height 2.
        assertEquals("minecraft:pointed_dripstone", result.at(0, 1, -1));
    }

    @Test
    void largeSpeleothemNarrowsFromFullDiscsToTheMiddle() {
        // From y 7 the floor at -1 is 8 blocks down and the ceiling at 16 is 9 blocks up. A range
        // of 9 reaches both.
        Placing.Result result = Placing.place(large(9), 0, 7, 0);
        assertTrue(result.placed());
        // Radius 3 fills 29 positions next to each surface; the gap of 16 gives cones of 8 levels,
        // whose last level, at y 7 and 8, has radius 3 * 1 / 8 = 0.
        for (int[] row : new int[][] {{0, 29}, {15, 29}, {7, 1}, {8, 1}}) {
            // Each row pairs a y value with the number of changed positions expected at it.
            assertEquals(row[1], result.changes().keySet().stream().filter(pos -> pos.getY() == row[0]).count());
        }
    }

    @Test
    void largeSpeleothemNeedsBothSurfacesWithinRange() {
        // With a range of 8 the floor is still found but the ceiling is not, so the feature sets
        // nothing and returns false.
        Placing.Result result = Placing.place(large(8), 0, 7, 0);
        assertFalse(result.placed() || !result.changes().isEmpty());
    }
}
