/*
 * Tests spreading_growths with glow lichen on base stone. Each changed state must carry exactly
 * one face and rest against stone on that side. The number of growths must respect
 * max_growth_count. A config limited to the ceiling must only hang lichen from above. An invalid
 * search range must be refused.
 */
package net.alvovan;

import static net.alvovan.Placing.feature;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.MultifaceBlock;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;

class SpreadingGrowthsTest {
    /** From y 1, a range of 15 reaches both the floor at y -1 and the ceiling at y 16. */
    private static String lichen(String more) {
        return feature("spreading_growths", "{'block': 'minecraft:glow_lichen', 'search_range': 15, 'patch_size': 128, "
                + "'can_be_placed_on': '#minecraft:base_stone_overworld', " + more + "}");
    }

    /**
     * Returns the faces set on a multiface state, in Direction.values order. A state with a single
     * face gives a list of one.
     */
    private static List<Direction> faces(BlockState state) {
        return Arrays.stream(Direction.values()).filter(face -> state.getValue(MultifaceBlock.getFaceProperty(face))).toList();
    }

    @Test
    void growthsRestOnStoneAndStopAtTheMaximum() {
        Placing.Result result = Placing.place(lichen("'max_growth_count': 3, 'can_place_on_floor': true, 'can_place_on_ceiling': true"), 0, 1, 0);
        assertTrue(result.placed());
        // At least one change follows from placed being true. At most three follows from
        // max_growth_count ending the tries.
        assertTrue(result.changes().size() >= 1 && result.changes().size() <= 3);
        result.changes().forEach((pos, state) -> {
            Direction face = faces(state).get(0);
            assertEquals(List.of(face), faces(state));
            // The block one step along the face's direction must be stone. For example, a DOWN
            // face checks the block below the lichen.
            assertEquals("minecraft:stone", result.at(pos.getX() + face.getStepX(), pos.getY() + face.getStepY(), pos.getZ() + face.getStepZ()));
        });
    }

    @Test
    void ceilingOnlyGrowthsAllHangFromAbove() {
        // Walls are turned off and can_place_on_floor is left out, and the test expects every
        // growth to hang from the ceiling.
        Placing.Result result = Placing.place(lichen("'max_growth_count': 20, 'can_place_on_ceiling': true, 'can_place_on_wall': false"), 0, 1, 0);
        assertTrue(result.placed());
        result.changes().values().forEach(state -> assertEquals(List.of(Direction.UP), faces(state)));
    }

    @Test
    void searchRangeBelowOneIsRefused() {
        // A range of 0 would still give valid draws, since nextInt(1) is allowed. The test
        // therefore relies on the config refusing the value with a message that names
        // search_range.
        assertTrue(assertThrows(RuntimeException.class, () -> Placing.place(lichen("'search_range': 0"), 0, 1, 0))
                .getMessage().contains("search_range"));
    }
}
