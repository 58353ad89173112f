/*
 * Mod entry point: the constructor logs the build marker, registers the item and sound registries,
 * the network payload handlers and the creative-tab listener on the mod bus, and subscribes three
 * listener objects on the game bus. It then checks whether client classes are present and, if so,
 * loads the client bootstrap by name through reflection, so a dedicated server never links client
 * code. A failure in that bootstrap is logged but does not stop mod construction.
 */
package com.example.coolingboots;

import com.example.coolingboots.command.ModCommands;
import com.example.coolingboots.event.ModBusEvents;
import com.example.coolingboots.event.ModEvents;
import com.example.coolingboots.item.ModItems;
import com.example.coolingboots.melt.MeltManager;
import com.example.coolingboots.net.ModNetworking;
import com.example.coolingboots.registry.ModSounds;
import com.mojang.logging.LogUtils;

import java.lang.reflect.Field;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

/**
 * Cooling Boots - NeoForge mod entrypoint.
 */
@Mod(CoolingBootsNeoForge.MODID)
public final class CoolingBootsNeoForge {

    public static final String MODID = "coolingboots";

    /**
     * Build marker so we can tell which jar is being loaded.
     * Update this when you release a new build.
     */
    public static final String BUILD_ID = "v26";

    private static final Logger LOGGER = LogUtils.getLogger();

    public CoolingBootsNeoForge(IEventBus modBus, ModContainer container) {
        LOGGER.info("[{}] Initializing {}", MODID, BUILD_ID);

        // Register deferred registries
        ModItems.ITEMS.register(modBus);
        ModSounds.register(modBus);

        // Register networking (payload registration runs on MOD bus)
        modBus.register(ModNetworking.class);

        // Creative tab (MOD bus)
        modBus.addListener(ModBusEvents::buildCreativeTab);

        // Register gameplay event listeners (GAME bus)
        NeoForge.EVENT_BUS.register(new ModEvents());
        // Registered as instances, so their non-static @SubscribeEvent methods are the ones bound.
        NeoForge.EVENT_BUS.register(new MeltManager());
        NeoForge.EVENT_BUS.register(new ModCommands());

        // Client-only bootstrap (isolated so server/dedicated never loads client classes)
        if (isClient()) {
            try {
                // Loaded by name so this class has no compile-time reference to client code; init
                // must be public static and take exactly one IEventBus.
                Class<?> h = Class.forName("com.example.coolingboots.client.ClientHooks");
                h.getMethod("init", IEventBus.class).invoke(null, modBus);
                LOGGER.info("[{}] Client bootstrap OK", MODID);
            } catch (Throwable t) {
                LOGGER.error("[{}] Client bootstrap FAILED", MODID, t);
            }
        } else {
            LOGGER.info("[{}] Dedicated/server environment detected (client bootstrap skipped)", MODID);
        }
    }

    /**
     * Two-stage probe: first the presence of the client main class, then the loader's dist field
     * read reflectively.
     */
    private static boolean isClient() {
        try {
            // Passing false skips the class's static initializer; finding the class is enough to
            // count as client.
            Class.forName("net.minecraft.client.Minecraft", false, CoolingBootsNeoForge.class.getClassLoader());
            return true;
        } catch (Throwable ignored) {
        }
        try {
            Class<?> env = Class.forName("net.neoforged.fml.loading.FMLEnvironment", false, CoolingBootsNeoForge.class.getClassLoader());
            Field f;
            try {
                // Public field first; otherwise the declared field is opened with setAccessible.
                f = env.getField("dist");
            } catch (NoSuchFieldException nf) {
                f = env.getDeclaredField("dist");
                f.setAccessible(true);
            }
            // Static field, so the receiver is null.
            Object dist = f.get(null);
            if (dist == null) return false;
            try {
                // When dist is an enum, name() gives the constant name, compared
                // case-insensitively with CLIENT.
                Object name = dist.getClass().getMethod("name").invoke(dist);
                return name != null && name.toString().equalsIgnoreCase("CLIENT");
            } catch (Throwable ignored) {
                // Used if name() is missing or fails: a substring test on toString, so any value
                // whose text contains CLIENT counts as client.
                return dist.toString().toUpperCase().contains("CLIENT");
            }
        } catch (Throwable ignored) {
            // Any failure to find or read the loader field is treated as a server.
            return false;
        }
    }
}
