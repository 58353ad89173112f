// Stand-in for the Minecraft client (not served here): its player and its connection to the server.
package net.minecraft.client;

import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public ServerPlayer player;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public Connection getConnection() {
        return player == null ? null : player.connection;
    }
}
