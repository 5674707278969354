package net.alvovan;

import net.alvovan.world.level.levelgen.feature.AlvoVanModFeatures;
import net.alvovan.world.level.levelgen.feature.trunkplacers.AlvoVanModTrunkPlacerTypes;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

/**
 * The mod's start. The loader constructs it with the mod's event bus, and the registers listen on
 * that bus so that their entries are added when the registries fire.
 */
@Mod("alvovan")
public class AlvoVanMod {
    public AlvoVanMod(IEventBus bus) {
        AlvoVanModFeatures.register(bus);
        AlvoVanModTrunkPlacerTypes.register(bus);
    }
}
