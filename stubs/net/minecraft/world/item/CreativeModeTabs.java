// Stand-in for Minecraft's CreativeModeTabs (not served here): the tabs in use.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class CreativeModeTabs {
    private static final ResourceKey<Registry<CreativeModeTab>> TABS = ResourceKey.createRegistryKey(Identifier.fromNamespaceAndPath("minecraft", "creative_mode_tab"));
    public static final ResourceKey<CreativeModeTab> COMBAT = ResourceKey.create(TABS, Identifier.fromNamespaceAndPath("minecraft", "combat"));

    private CreativeModeTabs() {}
}
