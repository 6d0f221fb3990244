// Stand-in for Minecraft's ServerGamePacketListenerImpl, a player's connection: it keeps what is sent.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

public class ServerGamePacketListenerImpl {
    private final List<String> sent = new ArrayList<>();

    public void send(String packet) {
        sent.add(packet);
    }

    public List<String> getSent() {
        return sent;
    }
}
