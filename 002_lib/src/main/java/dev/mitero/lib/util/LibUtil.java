package dev.mitero.lib.util;

import net.minecraft.resources.Identifier;

public final class LibUtil {
    private LibUtil() {
    }

    public static Identifier id(String namespace, String path) {
        return Identifier.fromNamespaceAndPath(namespace, path);
    }

    /**
     * NaN, infinity and negatives throw. Rounds to the nearest tick: 1.52 s is 30.4, so 30.
     */
    public static long secondsToTicks(double seconds) {
        if (!Double.isFinite(seconds) || seconds < 0.0D) {
            throw new IllegalArgumentException("seconds must be finite and non-negative");
        }

        // 20 server ticks per second
        return Math.max(0L, Math.round(seconds * 20.0D));
    }

    /**
     * 1.5 minutes becomes 90 seconds, which is 1800 ticks.
     */
    public static long minutesToTicks(double minutes) {
        return secondsToTicks(minutes * 60.0D);
    }
}
