package dev.mitero.lib.util;

import dev.mitero.lib.ThienjesLib;
import dev.mitero.lib.config.ThienjesLibConfig;

public final class LibLog {
    private LibLog() {
    }

    /**
     * Skipped unless the config flag is on, even if the logger allows debug. info and warn ignore
     * the flag.
     */
    public static void debug(String message, Object... args) {
        if (ThienjesLibConfig.ENABLE_DEBUG_LOGGING.get()) {
            ThienjesLib.LOGGER.debug(message, args);
        }
    }

    public static void info(String message, Object... args) {
        ThienjesLib.LOGGER.info(message, args);
    }

    public static void warn(String message, Object... args) {
        ThienjesLib.LOGGER.warn(message, args);
    }
}
