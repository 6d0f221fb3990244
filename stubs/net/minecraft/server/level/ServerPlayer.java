// Stand-in for Minecraft's ServerPlayer: its level, its connection (null when it has none) and its
// advancement progress.
package net.minecraft.server.level;

import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

public class ServerPlayer {
    public ServerGamePacketListenerImpl connection;
    private final ServerLevel level;
    private final PlayerAdvancements advancements = new PlayerAdvancements();

    public ServerPlayer(ServerLevel level, ServerGamePacketListenerImpl connection) {
        this.level = level;
        this.connection = connection;
    }

    public ServerLevel level() {
        return level;
    }

    public PlayerAdvancements getAdvancements() {
        return advancements;
    }
}
