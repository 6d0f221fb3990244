package dev.mitero.lib;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Does the host's part for the tests: constructs the mod, fills its config by path and ticks the
 * server. Constructing the mod again is harmless: the scheduler registers its listener once.
 */
final class Loader {
    static final ModContainer CONTAINER = new ModContainer(ThienjesLib.MOD_ID, "1.2.3");

    private Loader() {
    }

    static void load() {
        IEventBus modBus = BusBuilder.builder().build();
        new ThienjesLib(modBus, CONTAINER);
        modBus.post(new FMLCommonSetupEvent());
    }

    @SuppressWarnings("unchecked")
    static void fill(String path, Object value) {
        for (ModConfigSpec.ConfigValue<?> configValue : CONTAINER.getConfig(ModConfig.Type.COMMON).getValues()) {
            if (configValue.getPath().equals(path)) {
                ((ModConfigSpec.ConfigValue<Object>) configValue).set(value);
            }
        }
    }

    static void tick() {
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post());
    }

    /** What the mod's logger writes to standard error while the action runs. */
    static String logged(Runnable action) {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        try {
            action.run();
        } finally {
            System.setErr(err);
        }
        return out.toString();
    }
}
