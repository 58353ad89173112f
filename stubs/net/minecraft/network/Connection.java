// Stand-in for Minecraft's connection between a player's client and the server (not served here): both run in
// one process, so a packet reaches the other side at once.
package net.minecraft.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.ServerboundCustomPayloadPacket;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import standin.Game;

public class Connection {
    private final ServerPlayer player;

    public Connection(ServerPlayer player) {
        this.player = player;
    }

    public void send(Packet packet) {
        if (packet instanceof ServerboundCustomPayloadPacket custom) PayloadRegistrar.receive(custom.payload(), player);
        else Game.print(packet.toString());
    }
}
