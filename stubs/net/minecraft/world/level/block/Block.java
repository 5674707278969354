// Stand-in for the game's Block: an id and the properties its states carry.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class Block {
    public static final int UPDATE_CLIENTS = 2;

    private final Identifier id;
    private final BlockState defaultState;

    public Block(Identifier id) {
        this(id, Map.of());
    }

    protected Block(Identifier id, Map<Property<?>, Object> defaults) {
        this.id = id;
        this.defaultState = new BlockState(this, defaults);
    }

    public Identifier id() {
        return id;
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    @Override
    public String toString() {
        // Gives the bare id here, where the game's Block gives Block{id}.
        return id.toString();
    }
}
