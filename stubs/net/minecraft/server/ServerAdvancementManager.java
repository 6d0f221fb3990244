// Stand-in for Minecraft's ServerAdvancementManager: the server's loaded advancements, here only an identity.
package net.minecraft.server;

public class ServerAdvancementManager {
}
