/*
 * Tests the three branching trunk placers by growing minecraft:tree configs that use each one and
 * inspecting the blocks they leave. tree fixes the trunk settings and sets branch_chance to 1, and
 * takes extra keys for each placer. assertTree runs the checks shared by all three placers and
 * returns the result, so a test can add checks of its own.
 */
package net.alvovan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.RotatedPillarBlock;
import org.junit.jupiter.api.Test;

/** Trees of height 8, with a branch wherever one may grow, placed at 0 0 0 by the game's minecraft:tree. */
class TrunkPlacerTest {
    /**
     * With height_rand_a and height_rand_b at 0, the trunk height is exactly base_height 8,
     * matching the log column that assertTree expects from y 0 to 7.
     */
    private static Placing.Result tree(String trunkPlacer, String more) {
        return Placing.place(("{'type': 'minecraft:tree', 'config': {"
                + "'trunk_provider': {'type': 'simple_state_provider', 'state': {'Name': 'oak_log', 'Properties': {'axis': 'y'}}}, "
                + "'foliage_provider': {'type': 'simple_state_provider', 'state': {'Name': 'oak_leaves'}}, "
                + "'dirt_provider': {'type': 'simple_state_provider', 'state': {'Name': 'dirt'}}, "
                + "'trunk_placer': {'type': 'alvovan:" + trunkPlacer + "', 'base_height': 8, 'height_rand_a': 0, 'height_rand_b': 0, "
                + "'branch_length_min': 2, 'branch_length_max': 3, 'branch_start_min': 2, 'branch_start_max': 3, 'branch_end_max': 2, "
                + "'small_branch_length_min': 1, 'small_branch_length_max': 1, 'small_branch_chance': 0.0, 'branch_chance': 1.0" + more + "}}}")
                .replace('\'', '"'), 0, 0, 0);
    }

    /** Logs rise from the origin over dirt, leaves top the trunk, and every leaf ends a branch of logs. */
    private static Placing.Result assertTree(Placing.Result result) {
        assertTrue(result.placed());
        // The block under the trunk's base must be the dirt_provider's dirt.
        assertEquals("minecraft:dirt", result.at(0, -1, 0));
        for (int y = 0; y < 8; y++) {
            assertEquals("minecraft:oak_log", result.at(0, y, 0));
        }
        assertEquals("minecraft:oak_leaves", result.at(0, 8, 0));
        // More than one leaf shows that leaves grew somewhere besides the block above the trunk.
        assertTrue(result.counts().get("minecraft:oak_leaves") > 1);
        result.changes().forEach((pos, state) -> {
            if (state.getBlock().toString().equals("minecraft:oak_leaves")) {
                // Every leaf must sit directly on a log, whether that log is the top of the trunk
                // or the end of a branch.
                assertEquals("minecraft:oak_log", result.at(pos.getX(), pos.getY() - 1, pos.getZ()), "under leaves at " + pos);
            }
        });
        return result;
    }

    @Test
    void fancyBranchingTrunkPlacerGrowsATree() {
        // trunk_bend_chance is 0, matching assertTree's expectation that every trunk log stays at
        // x 0, z 0.
        assertTree(tree("fancy_branching_trunk_placer", ", 'trunk_bend_chance': 0.0, 'branch_tilt_chance': 0.5, 'small_branch_tilt_chance': 0.0"));
    }

    @Test
    void chandelierBranchingTrunkPlacerGrowsATree() {
        assertTree(tree("chandelier_branching_trunk_placer", ""));
    }

    @Test
    void straightBranchingTrunkPlacerLaysBranchLogsAlongTheirBranch() {
        // start_height and top_height are extra keys passed only to the straight placer.
        assertTree(tree("straight_branching_trunk_placer", ", 'start_height': 2, 'top_height': 2")).changes().forEach((pos, state) -> {
            if (state.getBlock().toString().equals("minecraft:oak_log")) {
                // The expected axis follows the log's offset from the trunk. A nonzero x gives X,
                // otherwise a nonzero z gives Z, and a log on the trunk column gives Y. A log off
                // the column on both x and z is expected to lie along X.
                Direction.Axis axis = pos.getX() != 0 ? Direction.Axis.X : pos.getZ() != 0 ? Direction.Axis.Z : Direction.Axis.Y;
                assertEquals(axis, state.getValue(RotatedPillarBlock.AXIS), "log at " + pos);
            }
        });
    }
}
