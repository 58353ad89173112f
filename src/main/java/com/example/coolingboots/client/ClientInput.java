/*
 * On every post-phase client tick, drains queued presses of the toggle keybind and sends one
 * toggle packet to the server per press.
 */
package com.example.coolingboots.client;

import com.example.coolingboots.net.payload.ToggleModeC2SPayload;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.ServerboundCustomPayloadPacket;
import net.neoforged.neoforge.client.event.ClientTickEvent;

public final class ClientInput {
    private ClientInput() {}

    public static void onClientTick(ClientTickEvent.Post event) {
        // Null when the keybind was never registered.
        if (ClientKeybinds.TOGGLE_MODE == null) return;

        Minecraft mc = Minecraft.getInstance();
        // Returns before consuming any presses, so nothing is sent without a player.
        if (mc.player == null) return;

        // The loop sends one packet per press, so two presses in one tick send two packets;
        // without a connection each press is consumed and dropped.
        while (ClientKeybinds.TOGGLE_MODE.consumeClick()) {
            if (mc.getConnection() != null) {
                mc.getConnection().send(new ServerboundCustomPayloadPacket(new ToggleModeC2SPayload()));
            }
        }
    }
}
