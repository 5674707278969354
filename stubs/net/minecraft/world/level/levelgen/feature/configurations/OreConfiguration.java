// Stand-in for the game's OreConfiguration: only its TargetBlockState, whose rule test is a
// minecraft:tag_match (a block tag), a minecraft:block_match (one block) or a
// minecraft:random_block_match (one block, matched with the given probability).
package net.minecraft.world.level.levelgen.feature.configurations;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.function.BiPredicate;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class OreConfiguration {
    private static final Codec<BiPredicate<BlockState, RandomSource>> RULE_TEST = json -> {
        JsonObject object = json.getAsJsonObject();
        Identifier type = Identifier.CODEC.fieldOf("predicate_type").decode(object);
        if (type.equals(Identifier.parse("tag_match"))) {
            TagKey<Block> tag = TagKey.create(Registries.BLOCK, Identifier.CODEC.fieldOf("tag").decode(object));
            return (state, random) -> state.is(tag);
        }
        if (type.equals(Identifier.parse("block_match"))) {
            Block block = BuiltInRegistries.BLOCK.byNameCodec().fieldOf("block").decode(object);
            return (state, random) -> state.is(block);
        }
        if (type.equals(Identifier.parse("random_block_match"))) {
            Block block = BuiltInRegistries.BLOCK.byNameCodec().fieldOf("block").decode(object);
            float probability = Codec.FLOAT.fieldOf("probability").decode(object);
            return (state, random) -> state.is(block) && random.nextFloat() < probability;
        }
        // Other rule tests, such as always_true and blockstate_match, throw here, though the game
        // reads them.
        throw new IllegalArgumentException("Unknown predicate_type " + type);
    };

    public static class TargetBlockState {
        public static final Codec<TargetBlockState> CODEC = json -> new TargetBlockState(
                RULE_TEST.fieldOf("target").decode(json.getAsJsonObject()),
                BlockState.CODEC.fieldOf("state").decode(json.getAsJsonObject()));

        public final BiPredicate<BlockState, RandomSource> target;
        public final BlockState state;

        public TargetBlockState(BiPredicate<BlockState, RandomSource> target, BlockState state) {
            this.target = target;
            this.state = state;
        }
    }
}
