// Stand-in for the game's BlockStateProvider: only minecraft:simple_state_provider, one fixed state.
package net.minecraft.world.level.levelgen.feature.stateproviders;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public interface BlockStateProvider {
    Codec<BlockStateProvider> CODEC = json -> {
        JsonObject object = json.getAsJsonObject();
        Identifier type = Identifier.CODEC.fieldOf("type").decode(object);
        // Other providers, such as weighted_state_provider and rotated_block_provider, throw here,
        // though the game reads them.
        if (!type.equals(Identifier.parse("simple_state_provider"))) {
            throw new IllegalArgumentException("Unknown state provider type " + type);
        }
        BlockState state = BlockState.CODEC.fieldOf("state").decode(object);
        return (random, pos) -> state;
    };

    BlockState getState(RandomSource random, BlockPos pos);
}
