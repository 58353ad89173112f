/*
 * The entry point invokes this client bootstrap reflectively. It adds a mod-bus listener that
 * registers the toggle keybind and logs whether it was created. It then registers a game-bus
 * object that forwards client ticks to input handling and item tooltips to the tooltip code.
 */
package com.example.coolingboots.client;

import com.example.coolingboots.CoolingBootsNeoForge;
import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

import org.slf4j.Logger;

public final class ClientHooks {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Set on the first init so later calls return early instead of registering duplicate
     * listeners.
     */
    private static boolean INITIALIZED = false;

    private ClientHooks() {}

    public static void init(IEventBus modBus) {
        if (INITIALIZED) return;
        INITIALIZED = true;

        modBus.addListener((RegisterKeyMappingsEvent event) -> {
            ClientKeybinds.onRegisterKeyMappings(event);
            // TOGGLE_MODE stays null when no keymapping category could be resolved, and that case
            // is logged as FAILED.
            LOGGER.info("[{}] Keybind registered: {}", CoolingBootsNeoForge.MODID,
                    ClientKeybinds.TOGGLE_MODE != null ? "OK" : "FAILED");
        });

        NeoForge.EVENT_BUS.register(new ClientEvents());
        LOGGER.info("[{}] ClientHooks initialized {}", CoolingBootsNeoForge.MODID, CoolingBootsNeoForge.BUILD_ID);
    }

    /**
     * Its listener methods are instance methods, so the class is registered as an object; each
     * method only delegates.
     */
    private static final class ClientEvents {
        @SubscribeEvent
        public void onClientTick(ClientTickEvent.Post event) {
            ClientInput.onClientTick(event);
        }

        @SubscribeEvent
        public void onTooltip(ItemTooltipEvent event) {
            ClientTooltipEvents.onTooltip(event);
        }
    }
}
