// Stand-in for the game's block state Property: a name and how to read its value from a data file.
package net.minecraft.world.level.block.state.properties;

import java.util.function.Function;

public final class Property<T> {
    private final String name;
    private final Function<String, T> parser;

    public Property(String name, Function<String, T> parser) {
        this.name = name;
        this.parser = parser;
    }

    public String getName() {
        return name;
    }

    public T getValue(String value) {
        return parser.apply(value);
    }
}
