// Stand-in for the game's BlockState: a block with a value for each of its properties.
package net.minecraft.world.level.block.state;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringJoiner;

import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public record BlockState(Block block, Map<Property<?>, Object> values) {
    /** Reads {"Name": id, "Properties": {name: value}}; properties left out keep the block's default. */
    public static final Codec<BlockState> CODEC = json -> {
        JsonObject object = json.getAsJsonObject();
        Block block = BuiltInRegistries.BLOCK.byNameCodec().fieldOf("Name").decode(object);
        BlockState state = block.defaultBlockState();
        if (object.has("Properties")) {
            for (Map.Entry<String, JsonElement> entry : object.getAsJsonObject("Properties").entrySet()) {
                Property<?> property = state.values.keySet().stream()
                        .filter(p -> p.getName().equals(entry.getKey())).findFirst()
                        .orElseThrow(() -> new IllegalArgumentException(block + " has no property " + entry.getKey()));
                state = state.with(property, entry.getValue().getAsString());
            }
        }
        return state;
    };

    private <T> BlockState with(Property<T> property, String value) {
        return setValue(property, property.getValue(value));
    }

    public Block getBlock() {
        return block;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Property<T> property) {
        // A property the state lacks gives null here; the game throws IllegalArgumentException.
        return (T) values.get(property);
    }

    public <T> BlockState setValue(Property<T> property, T value) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property.getName() + " as it does not exist in " + block);
        }
        Map<Property<?>, Object> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }

    public boolean isAir() {
        // Only an id path of exactly air counts, so cave_air and void_air are not air here, unlike
        // the game.
        return block.id().path().equals("air");
    }

    public boolean is(Block other) {
        return block == other;
    }

    public boolean is(TagKey<Block> tag) {
        return BuiltInRegistries.BLOCK.getTag(tag.location()).contains(block);
    }

    public boolean is(HolderSet<Block> set) {
        return set.values().contains(block);
    }

    @Override
    public String toString() {
        StringJoiner properties = new StringJoiner(",", "[", "]").setEmptyValue("");
        values.forEach((property, value) -> properties.add(property.getName() + "=" + value));
        return block + properties.toString();
    }
}
