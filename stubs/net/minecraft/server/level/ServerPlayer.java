// Stand-in for Minecraft's ServerPlayer (not served here): the server's side of the player, with its operator
// level, its connection to the client, and the spawn protection of a dedicated server.
package net.minecraft.server.level;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import standin.Game;

public class ServerPlayer extends Player {
    /** Blocks within this many of the spawn (0, 0) are kept from non-operators on a dedicated server. */
    public static final int SPAWN_PROTECTION = 16;

    public final Connection connection = new Connection(this);
    public int permissionLevel;

    public ServerPlayer(ServerLevel level) {
        super(level);
        level.getServer().getPlayerList().getPlayers().add(this);
    }

    public void sendSystemMessage(Component message, boolean overlay) {
        Game.print((overlay ? "[action bar] " : "[chat] ") + message.getString());
    }

    public boolean mayInteract(Level level, BlockPos pos) {
        return level.getServer().isSingleplayer() || permissionLevel > 0
                || Math.max(Math.abs(pos.getX()), Math.abs(pos.getZ())) > SPAWN_PROTECTION;
    }

    public void teleportTo(ServerLevel level, double x, double y, double z, Set<?> relative, float yRot, float xRot, boolean setCamera) {
        setPos(x, y, z);
        setRot(yRot, xRot);
    }
}
