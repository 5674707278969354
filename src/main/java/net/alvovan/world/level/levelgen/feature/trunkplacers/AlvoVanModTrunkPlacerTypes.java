/*
 * Registers three custom trunk placer types under the alvovan namespace, each wrapping its
 * placer's codec so tree data files can name it as a type. register must be given the mod event
 * bus before registries are filled, and the holders are bound only after that event has run.
 */
package net.alvovan.world.level.levelgen.feature.trunkplacers;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class AlvoVanModTrunkPlacerTypes {

    /**
     * Deferred register for the trunk placer type registry; the suppliers below run when it fires.
     */
    public static final DeferredRegister<TrunkPlacerType<?>> TRUNK_PLACERS =
            DeferredRegister.create(Registries.TRUNK_PLACER_TYPE, "alvovan");

    /**
     * The registry name becomes alvovan:fancy_branching_trunk_placer, the "type" value in tree
     * data files. Renaming it breaks existing data.
     */
    public static final DeferredHolder<TrunkPlacerType<?>, TrunkPlacerType<FancyBranchingTrunkPlacer>> FANCY_BRANCHING_TRUNK_PLACER =
            TRUNK_PLACERS.register("fancy_branching_trunk_placer",
                    () -> new TrunkPlacerType<>(FancyBranchingTrunkPlacer.CODEC));

    /**
     * Registered as alvovan:chandelier_branching_trunk_placer, and that placer's type() returns
     * this holder's value.
     */
    public static final DeferredHolder<TrunkPlacerType<?>, TrunkPlacerType<ChandelierBranchingTrunkPlacer>> CHANDELIER_BRANCHING_TRUNK_PLACER =
            TRUNK_PLACERS.register("chandelier_branching_trunk_placer",
                    () -> new TrunkPlacerType<>(ChandelierBranchingTrunkPlacer.CODEC));

    /**
     * Registered as alvovan:straight_branching_trunk_placer, also a data file "type" value.
     */
    public static final DeferredHolder<TrunkPlacerType<?>, TrunkPlacerType<StraightBranchingTrunkPlacer>> STRAIGHT_BRANCHING_TRUNK_PLACER =
            TRUNK_PLACERS.register("straight_branching_trunk_placer",
                    () -> new TrunkPlacerType<>(StraightBranchingTrunkPlacer.CODEC));

    public static void register(IEventBus bus) {
        TRUNK_PLACERS.register(bus);
    }
}
