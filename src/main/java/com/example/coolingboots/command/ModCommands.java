/*
 * Registers the /coolingboots permanent command tree: "status" reports whether Permanent mode is
 * allowed server-wide, and "allowed <bool>" changes that rule through ServerRules. Each executor
 * first checks level 2 with CommandPerms.hasLevel. If the check fails, it sends a denial and
 * returns 0. Setting the rule to false also goes through the online players and switches any
 * Cooling Boots worn in Permanent mode back to Melt.
 */
package com.example.coolingboots.command;

import com.example.coolingboots.CoolingMode;
import com.example.coolingboots.ServerRules;
import com.example.coolingboots.item.ModItems;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * Operator-gated (perm level 2) commands for controlling server-wide settings.
 */
public final class ModCommands {
    /**
     * Non-static, so it only fires if an instance of this class is registered on the event bus.
     */
    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        dispatcher.register(
                Commands.literal("coolingboots")
                        .then(Commands.literal("permanent")
                                .then(Commands.literal("status")
                                        .executes(ctx -> {
                                            CommandSourceStack src = ctx.getSource();
                                            // Returning 0 tells Brigadier the command did nothing;
                                            // 1 marks success.
                                            if (!CommandPerms.hasLevel(src, 2)) { noPerm(src); return 0; }
                                            boolean allowed = ServerRules.isPermanentAllowed(src.getServer());
                                            // False keeps this status reply from being broadcast
                                            // to other operators.
                                            src.sendSuccess(() -> Component.translatable(allowed ? "message.coolingboots.permanent_enabled" : "message.coolingboots.permanent_disabled"), false);
                                            return 1;
                                        })
                                )
                                .then(Commands.literal("allowed")
                                        .then(Commands.argument("value", BoolArgumentType.bool())
                                                .executes(ctx -> {
                                                    CommandSourceStack src = ctx.getSource();
                                                    if (!CommandPerms.hasLevel(src, 2)) { noPerm(src); return 0; }
                                                    boolean value = BoolArgumentType.getBool(ctx, "value");
                                                    ServerRules.setPermanentAllowed(src.getServer(), value);
                                                    // True lets the rule change be logged to other
                                                    // operators, unlike the status reply.
                                                    src.sendSuccess(() -> Component.translatable("message.coolingboots.permanent_set", String.valueOf(value)), true);

                                                    // If turning OFF permanent globally, force-switch any players currently in Permanent back to Melt.
                                                    if (!value) {
                                                        // Only players online now and wearing the boots are
                                                        // switched; other boots keep Permanent until the
                                                        // tick handler downgrades them.
                                                        forceAllPlayersOffPermanent(src.getServer());
                                                    }
                                                    return 1;
                                                })
                                        )
                                )
                        )
        );
    }

    private static void noPerm(CommandSourceStack src) {
        // The denial goes out both as a command failure and as a system message, each in its own
        // try so one failing does not block the other; a player may see it twice.
        try { src.sendFailure(Component.literal("Requires operator permission level 2.")); } catch (Throwable ignored) {}
        try {
            if (src.getEntity() instanceof ServerPlayer sp) {
                sp.sendSystemMessage(Component.literal("Requires operator permission level 2."), false);
            }
        } catch (Throwable ignored) {}
    }

    private static void forceAllPlayersOffPermanent(MinecraftServer server) {
        if (server == null) return;
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            ItemStack boots = player.getItemBySlot(EquipmentSlot.FEET);
            // All three conditions must hold, so other footwear and boots in Melt or Off are left
            // alone.
            if (!boots.isEmpty() && boots.getItem() == ModItems.COOLING_BOOTS.get() && CoolingMode.get(boots) == CoolingMode.PERMANENT) {
                CoolingMode.set(boots, CoolingMode.MELT);
                // True shows the notice as an overlay rather than in chat.
                player.sendSystemMessage(Component.translatable("message.coolingboots.permanent_forced_off"), true);
                // Resyncs the inventory so the client sees the new mode at once; failures are
                // ignored because the mode is already set server-side.
                try { player.inventoryMenu.sendAllDataToRemote(); } catch (Throwable ignored) {}
            }
        }
    }
}
