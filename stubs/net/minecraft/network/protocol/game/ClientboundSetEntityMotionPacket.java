// Stand-in for Minecraft's ClientboundSetEntityMotionPacket (not served here): an entity's motion for its client.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public record ClientboundSetEntityMotionPacket(Vec3 motion) implements Packet {
    public ClientboundSetEntityMotionPacket(Player player) {
        this(player.getDeltaMovement());
    }

    @Override
    public String toString() {
        return "motion sent to client: " + motion;
    }
}
