/*
 * Adds the Cooling Boots item to the vanilla Combat creative tab when that tab's contents are
 * built, leaving every other tab unchanged.
 */
package com.example.coolingboots.event;

import com.example.coolingboots.item.ModItems;

import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

public final class ModBusEvents {
    private ModBusEvents() {}

    public static void buildCreativeTab(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.COMBAT) {
            event.accept(ModItems.COOLING_BOOTS.get());
        }
    }
}
