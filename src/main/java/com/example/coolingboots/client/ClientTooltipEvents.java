/*
 * Adds two lines to the tooltip of the cooling boots item: the mode read from the stack, and a
 * hint that names the toggle key. Both lines are translatable components, so their text comes from
 * language files, and the mode name's key is built from the mode's key string.
 */
package com.example.coolingboots.client;

import com.example.coolingboots.CoolingMode;
import com.example.coolingboots.item.ModItems;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

public final class ClientTooltipEvents {
    private ClientTooltipEvents() {}

    @SubscribeEvent
    public static void onTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        if (stack.isEmpty()) return;
        // Compares identity against the registered item instance.
        if (stack.getItem() != ModItems.COOLING_BOOTS.get()) return;

        // Stacks with no stored mode show MELT, the default that CoolingMode.get returns.
        CoolingMode mode = CoolingMode.get(stack);

        // For PERMANENT, the argument key is mode.coolingboots.permanent, placed inside the
        // tooltip.coolingboots.mode line.
        event.getToolTip().add(Component.translatable(
                "tooltip.coolingboots.mode",
                Component.translatable("mode.coolingboots." + mode.key)
        ).withStyle(ChatFormatting.AQUA));

        // Passed as a plain string argument, so it is inserted as literal text rather than
        // translated.
        String keyName = ClientKeybinds.getToggleKeyText();
        event.getToolTip().add(Component.translatable(
                "tooltip.coolingboots.switch",
                keyName
        ).withStyle(ChatFormatting.DARK_AQUA));
    }
}
