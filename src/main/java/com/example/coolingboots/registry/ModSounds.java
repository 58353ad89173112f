/*
 * Registers two sound events, bubble and icecrack, in the coolingboots namespace through a
 * deferred register; register must be given the mod event bus during setup for them to exist.
 */
package com.example.coolingboots.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModSounds {
    private ModSounds() {}

    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(Registries.SOUND_EVENT, "coolingboots");

    /**
     * The supplier runs only when the sound registry fills, so BUBBLE and ICECRACK resolve only
     * after that; variable-range events have no fixed audible distance.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> BUBBLE = SOUND_EVENTS.register("bubble", () -> SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("coolingboots", "bubble")));
    public static final DeferredHolder<SoundEvent, SoundEvent> ICECRACK = SOUND_EVENTS.register("icecrack", () -> SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("coolingboots", "icecrack")));

    public static void register(IEventBus modBus) {
        SOUND_EVENTS.register(modBus);
    }
}
