// Stand-in for the game's BuiltInRegistries: the block, feature and trunk placer type registries,
// holding the few blocks and block tags that the data files use, and the game's own tree feature.
package net.minecraft.core.registries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.MultifaceBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.TreeFeature;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType;

public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>(Registries.BLOCK);
    public static final Registry<Feature<?>> FEATURE = new Registry<>(Registries.FEATURE);
    /**
     * Stays empty in this stub, while the game registers its own trunk placer types here, such as
     * straight_trunk_placer.
     */
    public static final Registry<TrunkPlacerType<?>> TRUNK_PLACER_TYPE = new Registry<>(Registries.TRUNK_PLACER_TYPE);
    public static final RegistryAccess ACCESS = new RegistryAccess(List.of(BLOCK, FEATURE, TRUNK_PLACER_TYPE));

    static {
        List<Block> stones = new ArrayList<>();
        for (String name : List.of("stone", "granite", "diorite", "andesite", "deepslate", "tuff")) {
            stones.add(block(new Block(Identifier.parse(name))));
        }
        for (String name : List.of("air", "dirt", "oak_leaves", "iron_ore", "gold_ore", "calcite", "dripstone_block", "pointed_dripstone")) {
            block(new Block(Identifier.parse(name)));
        }
        block(new RotatedPillarBlock(Identifier.parse("oak_log")));
        block(new MultifaceBlock(Identifier.parse("glow_lichen")));
        BLOCK.bindTag(Identifier.parse("base_stone_overworld"), stones);
        BLOCK.bindTag(Identifier.parse("stone_ore_replaceables"), stones.subList(0, 4));
        // Tree is the only feature registered here, while the game registers many more.
        FEATURE.register(Identifier.parse("tree"), new TreeFeature(TreeConfiguration.CODEC));
    }

    private static Block block(Block block) {
        return BLOCK.register(block.id(), block);
    }
}
