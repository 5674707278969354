// Stand-in for the game's MultifaceBlock: a block, such as glow lichen, that can cover any of the
// six faces of its space, with one boolean property per face.
package net.minecraft.world.level.block;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.properties.Property;

public class MultifaceBlock extends Block {
    private static final Map<Direction, Property<Boolean>> FACES = new EnumMap<>(Direction.class);

    static {
        for (Direction direction : Direction.values()) {
            FACES.put(direction, new Property<>(direction.toString(), Boolean::valueOf));
        }
    }

    public MultifaceBlock(Identifier id) {
        super(id, noFaces());
    }

    private static Map<Property<?>, Object> noFaces() {
        Map<Property<?>, Object> faces = new LinkedHashMap<>();
        FACES.values().forEach(face -> faces.put(face, false));
        return faces;
    }

    public static Property<Boolean> getFaceProperty(Direction direction) {
        return FACES.get(direction);
    }
}
