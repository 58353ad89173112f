// Stand-in for NeoForge's PayloadRegistrar (not served here): keeps each client-to-server payload's codec and
// handler, and hands a payload that reaches the server through both.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    public static final Map<CustomPacketPayload.Type<?>, ToServer<?>> TO_SERVER = new HashMap<>();

    private final String version;

    public PayloadRegistrar(String version) {
        this.version = version;
    }

    public PayloadRegistrar versioned(String version) {
        return new PayloadRegistrar(version);
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        // Versions are only stored here; NeoForge compares them with the other side's during
        // connection negotiation.
        TO_SERVER.put(type, new ToServer<>(version, codec, handler));
        return this;
    }

    /** The server receives a payload from the player's client: encoded, decoded, then handled on the server. */
    public static void receive(CustomPacketPayload payload, ServerPlayer player) {
        TO_SERVER.get(payload.type()).receive(payload, player);
    }

    public record ToServer<T extends CustomPacketPayload>(String version, StreamCodec<? super FriendlyByteBuf, T> codec,
            IPayloadHandler<T> handler) {
        @SuppressWarnings("unchecked")
        void receive(CustomPacketPayload payload, ServerPlayer player) {
            FriendlyByteBuf buf = new FriendlyByteBuf();
            codec.encode(buf, (T) payload);
            handler.handle(codec.decode(buf), new IPayloadContext() {
                @Override
                public Player player() {
                    return player;
                }

                @Override
                public void enqueueWork(Runnable work) {
                    // Work runs at once on the calling thread here; NeoForge queues it to run on
                    // the main game thread.
                    work.run();
                }
            });
        }
    }
}
