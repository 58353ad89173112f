/*
 * Registers the serverbound toggle packet and handles it by changing the mode stored on the
 * player's equipped cooling boots. The handler runs inside enqueueWork and first checks the feet
 * slot. It then picks the next mode, depending on whether the server rule allows the permanent
 * mode. Finally it writes the mode to the stack, resyncs the inventory menu and shows the new mode
 * on the action bar.
 */
package com.example.coolingboots.net;

import com.example.coolingboots.CoolingMode;
import com.example.coolingboots.ServerRules;
import com.example.coolingboots.item.ModItems;
import com.example.coolingboots.net.payload.ToggleModeC2SPayload;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class ModNetworking {
    private static final String NET_VERSION = "1";

    private ModNetworking() {}

    @SubscribeEvent
    public static void onRegisterPayloadHandlers(RegisterPayloadHandlersEvent event) {
        // Both sides register the channel under the coolingboots namespace with version string
        // "1".
        PayloadRegistrar registrar = event.registrar("coolingboots").versioned(NET_VERSION);

        registrar.playToServer(
                ToggleModeC2SPayload.TYPE,
                ToggleModeC2SPayload.STREAM_CODEC,
                ModNetworking::handleToggle
        );
    }

    private static void handleToggle(ToggleModeC2SPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            // Work for a context whose player is not a server player is ignored.
            if (!(context.player() instanceof ServerPlayer player)) return;

            ItemStack boots = player.getItemBySlot(EquipmentSlot.FEET);
            if (boots.isEmpty() || boots.getItem() != ModItems.COOLING_BOOTS.get()) {
                // The true flag sends the message to the action bar rather than to chat.
                player.sendSystemMessage(Component.translatable("message.coolingboots.no_boots"), true);
                return;
            }

            CoolingMode current = CoolingMode.get(boots);
            boolean permanentAllowed = ServerRules.isPermanentAllowed(player.level().getServer());

            // ここは「ボタン1つ」の挙動を制御する
            CoolingMode next;
            // With the rule on, the cycle order comes entirely from CoolingMode.next().
            if (permanentAllowed) {
                next = current.next();
            } else {
                // 永久化禁止なら OFF → MELT → OFF（永久はスキップ）にする
                next = switch (current) {
                    case OFF -> CoolingMode.MELT;
                    case MELT -> CoolingMode.OFF;
                    case PERMANENT -> CoolingMode.OFF;
                };
            }

            CoolingMode.set(boots, next);

            // クライアントのスロット反映を確実にする
            player.inventoryMenu.sendAllDataToRemote();

            // The mode name is a nested translation whose key is built from next.key.
            player.sendSystemMessage(
                    Component.translatable("message.coolingboots.mode",
                            Component.translatable("mode.coolingboots." + next.key)),
                    true
            );
        });
    }
}
