// Stand-in for NeoForge's mod loader. Once per JVM it does what the game does at start-up: builds
// the mod's event bus, constructs the @Mod class with it, then fires a RegisterEvent per registry.
package net.neoforged.fml;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private static boolean loaded;

    public static synchronized void load(String modClass) {
        if (loaded) {
            return;
        }
        try {
            Class<?> type = Class.forName(modClass);
            if (!type.isAnnotationPresent(Mod.class)) {
                throw new IllegalStateException(modClass + " is not annotated with @Mod");
            }
            IEventBus bus = BusBuilder.builder().build();
            type.getConstructor(IEventBus.class).newInstance(bus);
            for (Registry<?> registry : BuiltInRegistries.ACCESS.registries()) {
                bus.post(new RegisterEvent(registry));
            }
            loaded = true;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + modClass, e);
        }
    }
}
