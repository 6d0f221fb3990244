package dev.mitero.lib.util;

import net.minecraft.resources.Identifier;

/**
 * Small cross-mod helpers.
 */
public final class LibUtil {
    private LibUtil() {
    }

    public static Identifier id(String namespace, String path) {
        return Identifier.fromNamespaceAndPath(namespace, path);
    }

    /**
     * This uses 20 ticks per second and rounds to the nearest tick. For example, 1.26 s gives
     * 25.2, which rounds to 25.
     * NaN, infinity and negatives throw.
     */
    public static long secondsToTicks(double seconds) {
        if (!Double.isFinite(seconds) || seconds < 0) {
            throw new IllegalArgumentException("seconds must be finite and non-negative");
        }
        return Math.max(0L, Math.round(seconds * 20.0D));
    }

    /**
     * 1.5 minutes becomes 90 seconds, which is 1800 ticks.
     */
    public static long minutesToTicks(double minutes) {
        return secondsToTicks(minutes * 60.0D);
    }

    public static boolean isValidIdentifier(String value) {
        if (value == null || value.isBlank()) return false;
        try {
            // Both a null result and a thrown exception count as invalid.
            return Identifier.tryParse(value) != null;
        } catch (RuntimeException ignored) {
            return false;
        }
    }

    public static String path(String... segments) {
        if (segments == null || segments.length == 0) {
            throw new IllegalArgumentException("segments must not be empty");
        }
        // Repeated slashes are collapsed after joining. For example, "a/" and "b" give "a//b",
        // then "a/b". Leading and trailing slashes are kept.
        return String.join("/", segments).replaceAll("/+", "/");
    }
}
