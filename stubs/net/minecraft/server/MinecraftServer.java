// Stand-in for Minecraft's server (not served here): its levels and players; dedicated unless singleplayer.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final boolean singleplayer;
    private final List<ServerLevel> levels = new ArrayList<>();
    private final PlayerList playerList = new PlayerList();

    public MinecraftServer(boolean singleplayer) {
        this.singleplayer = singleplayer;
    }

    public boolean isSingleplayer() {
        return singleplayer;
    }

    /**
     * Mutable here, filled by ServerLevel's constructor; Minecraft returns an Iterable.
     */
    public List<ServerLevel> getAllLevels() {
        return levels;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }
}
