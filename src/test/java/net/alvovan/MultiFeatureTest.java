/*
 * Tests the multi_feature type, which runs a primary and a secondary configured feature, each at
 * its own offset from one origin. Both children are the same small calcite speleothem of height 2,
 * so the set of changed positions shows exactly where each child ran and whether it found stone to
 * grow from.
 */
package net.alvovan;

import static net.alvovan.Placing.feature;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import net.minecraft.core.BlockPos;
import org.junit.jupiter.api.Test;

class MultiFeatureTest {
    /** Small speleothems of two blocks, placed at their offsets from an origin at 0 0 0. */
    private static String multi(int primaryY, int secondaryY) {
        String small = feature("small_speleothem", "{'block': {'Name': 'minecraft:calcite'}, 'height': 2, "
                + "'can_be_placed_on': '#minecraft:base_stone_overworld'}");
        return feature("multi_feature", "{'primary': " + small + ", 'secondary': " + small + ", 'primary_offset_y': " + primaryY
                + ", 'secondary_offset_x': 5, 'secondary_offset_y': " + secondaryY + "}");
    }

    @Test
    void placesBothFeaturesAtTheirOwnOffsets() {
        // With primary_offset_y 15 the primary starts at y 15, under the ceiling stone at 16, and
        // hangs down to 14. The secondary, at x 5 and y 0, stands on the floor stone at -1 and
        // grows up to y 1.
        Placing.Result result = Placing.place(multi(15, 0), 0, 0, 0);
        assertTrue(result.placed());
        assertEquals(Set.of(new BlockPos(0, 15, 0), new BlockPos(0, 14, 0), new BlockPos(5, 0, 0), new BlockPos(5, 1, 0)),
                result.changes().keySet());
    }

    @Test
    void succeedsWhenOnlyTheSecondaryPlaces() {
        // The primary's origin lies in stone, so it places nothing.
        Placing.Result result = Placing.place(multi(-10, 0), 0, 0, 0);
        // placed is still true when only the secondary sets blocks, so the multi feature reports
        // success when either child does.
        assertTrue(result.placed());
        assertEquals(Set.of(new BlockPos(5, 0, 0), new BlockPos(5, 1, 0)), result.changes().keySet());
    }
}
