// Stand-in for Minecraft's CommandSourceStack (not served here): a command run by a player, with the player's
// operator level.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerPlayer player;

    public CommandSourceStack(MinecraftServer server, ServerPlayer player) {
        this.server = server;
        this.player = player;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public Entity getEntity() {
        return player;
    }

    public boolean hasPermission(int level) {
        return player.permissionLevel >= level;
    }

    /**
     * broadcastToOps is ignored here; in Minecraft a true value also relays the message to other
     * operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) {
        player.sendSystemMessage(message.get(), false);
    }

    public void sendFailure(Component message) {
        player.sendSystemMessage(message, false);
    }
}
