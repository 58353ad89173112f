package com.example.coolingboots.client;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Client-only event registrations.
 */
public final class ClientSetup {

    private ClientSetup() {}

    /**
     * Registering ClientTooltipEvents by class picks up only static handlers, which onTooltip is.
     */
    public static void init(IEventBus modBus) {
        // Register keymappings (MOD bus, client only)
        modBus.addListener(ClientKeybinds::onRegisterKeyMappings);

        // Register keymappings and client input (GAME bus)
        NeoForge.EVENT_BUS.addListener(ClientKeybinds::onRegisterKeyMappings);
        NeoForge.EVENT_BUS.addListener(ClientInput::onClientTick);

        // Add tooltips on item stacks
        NeoForge.EVENT_BUS.register(ClientTooltipEvents.class);
    }
}
