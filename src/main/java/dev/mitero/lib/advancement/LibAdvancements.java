/*
 * Rebuilds an online player's advancement progress from the server's advancement manager and sends
 * the result to their client.
 */
package dev.mitero.lib.advancement;

import net.minecraft.server.ServerAdvancementManager;
import net.minecraft.server.level.ServerPlayer;

/**
 * Public advancement helpers.
 */
public final class LibAdvancements {
    private LibAdvancements() {
    }

    public static void resync(ServerPlayer player) {
        if (player == null || player.connection == null) {
            return;
        }

        ServerAdvancementManager manager = player.level().getServer().getAdvancements();
        player.getAdvancements().reload(manager);
        // Flushing comes after the reload, so the client receives the reloaded progress, not the
        // earlier state.
        player.getAdvancements().flushDirty(player, true);
    }
}
