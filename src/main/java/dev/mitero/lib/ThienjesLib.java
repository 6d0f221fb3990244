/*
 * Serves as the mod's entry point: its constructor, called with the mod event bus and container,
 * registers the common config, subscribes a common-setup handler, starts the server task scheduler
 * and logs the loaded version.
 */
package dev.mitero.lib;

import dev.mitero.lib.config.ThienjesLibConfig;
import dev.mitero.lib.scheduler.ServerTaskScheduler;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(ThienjesLib.MOD_ID)
public final class ThienjesLib {
    public static final String MOD_ID = "marloweslib";
    public static final String MOD_NAME = "Marlowe's Lib";
    /**
     * The logger is named after the display name rather than MOD_ID, so log lines show the
     * readable name.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_NAME);

    public ThienjesLib(IEventBus modBus, ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.COMMON, ThienjesLibConfig.SPEC);
        modBus.addListener(this::onCommonSetup);
        ServerTaskScheduler.init();

        LOGGER.info("{} {} initialized", MOD_NAME, modContainer.getModInfo().getVersion().toString());
    }

    private void onCommonSetup(FMLCommonSetupEvent event) {
        LOGGER.debug("Common services are ready");
    }
}
