// Stand-in for Minecraft's Level (not served here): ServerLevel holds the world.
package net.minecraft.world.level;

import net.minecraft.server.MinecraftServer;

public abstract class Level {
    private final MinecraftServer server;

    protected Level(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }
}
