// Stand-in for the game's FeatureConfiguration: the type that every feature's settings have.
package net.minecraft.world.level.levelgen.feature.configurations;

public interface FeatureConfiguration {
}
