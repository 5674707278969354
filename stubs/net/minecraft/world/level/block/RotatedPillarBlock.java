// Stand-in for the game's RotatedPillarBlock: a block, such as a log, turned along an axis.
package net.minecraft.world.level.block;

import java.util.Locale;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.properties.Property;

public class RotatedPillarBlock extends Block {
    public static final Property<Direction.Axis> AXIS =
            new Property<>("axis", value -> Direction.Axis.valueOf(value.toUpperCase(Locale.ROOT)));

    public RotatedPillarBlock(Identifier id) {
        super(id, Map.of(AXIS, Direction.Axis.Y));
    }
}
