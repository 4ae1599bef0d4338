// Stand-in for Minecraft's client (Minecraft): its font and the integrated server it runs, if any.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.server.MinecraftServer;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Font font = new Font();
    private MinecraftServer singleplayerServer;

    private Minecraft() {
    }

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public MinecraftServer getSingleplayerServer() {
        return singleplayerServer;
    }

    /** What the stand-in client does on opening or leaving a singleplayer world. */
    public void setSingleplayerServer(MinecraftServer server) {
        this.singleplayerServer = server;
    }
}
