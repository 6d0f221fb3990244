// Stand-in for Minecraft's PlayerAdvancements: a player's progress, reloaded from a manager and
// flushed to the player's connection.
package net.minecraft.server;

import net.minecraft.server.level.ServerPlayer;

public class PlayerAdvancements {
    private ServerAdvancementManager manager;

    public void reload(ServerAdvancementManager manager) {
        this.manager = manager;
    }

    public ServerAdvancementManager getManager() {
        return manager;
    }

    public void flushDirty(ServerPlayer player, boolean fullRefresh) {
        player.connection.send(fullRefresh ? "advancements: full refresh" : "advancements: changes");
    }
}
