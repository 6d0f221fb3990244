package dev.mitero.lib.util;

import dev.mitero.lib.ThienjesLib;
import dev.mitero.lib.config.ThienjesLibConfig;

/**
 * Shared logging helpers that respect Mitero's Lib's config.
 */
public final class LibLog {
    private LibLog() {
    }

    /**
     * Debug output depends on the config flag. The other levels always log.
     * Skipped unless the config flag is on, even if the logger allows debug.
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

    public static void error(String message, Object... args) {
        ThienjesLib.LOGGER.error(message, args);
    }

    /**
     * A call with a single Throwable resolves to this overload instead of the varargs form.
     */
    public static void error(String message, Throwable throwable) {
        ThienjesLib.LOGGER.error(message, throwable);
    }
}
