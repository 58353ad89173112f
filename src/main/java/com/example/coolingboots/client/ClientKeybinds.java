/*
 * Creates and registers the mode-toggle keybind, bound to V by default, under a keymapping
 * category found reflectively so the code copes with differing KeyMapping.Category APIs. If no
 * category can be obtained, registration is skipped and TOGGLE_MODE stays null, which the tick
 * handler checks. The tooltip text shows the bound key's localized name, or V when none is
 * available.
 */
package com.example.coolingboots.client;

import com.example.coolingboots.CoolingBootsNeoForge;
import com.mojang.blaze3d.platform.InputConstants;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.client.KeyMapping;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

public final class ClientKeybinds {

    /**
     * Written during key-mapping registration and read later by the input and tooltip code.
     */
    public static KeyMapping TOGGLE_MODE;

    private ClientKeybinds() {}

    /**
     * Resolve a keymapping category, trying in order:
     * - KeyMapping.Category.MISC (static field)
     * - any public static field of type KeyMapping.Category
     * - KeyMapping.Category.register(String) or register(Identifier/ResourceLocation)
     */
    private static KeyMapping.Category category() {
        // 1) Preferred: MISC constant
        try {
            Object misc = KeyMapping.Category.class.getField("MISC").get(null);
            // The instanceof check also rejects a null field value.
            if (misc instanceof KeyMapping.Category c) return c;
        } catch (Throwable ignored) {
        }

        // 2) Any public field holding a Category
        try {
            // Takes the first matching field in reflection order, which Java leaves unspecified.
            for (Field f : KeyMapping.Category.class.getFields()) {
                if (f.getType() == KeyMapping.Category.class) {
                    Object v = f.get(null);
                    if (v instanceof KeyMapping.Category c) return c;
                }
            }
        } catch (Throwable ignored) {
        }

        // 3) Register our own category via a single-argument register method
        try {
            // getDeclaredMethods includes non-public methods, hence setAccessible; an exception
            // from any candidate ends the whole loop through the outer catch.
            for (Method m : KeyMapping.Category.class.getDeclaredMethods()) {
                if (!m.getName().equals("register")) continue;
                m.setAccessible(true);

                Class<?>[] p = m.getParameterTypes();
                if (p.length != 1) continue;

                // String-based register
                if (p[0] == String.class) {
                    // Returns only if the call yields a Category; otherwise the next register
                    // method is tried.
                    Object v = m.invoke(null, "key.categories.coolingboots");
                    if (v instanceof KeyMapping.Category c) return c;
                }

                // Identifier/ResourceLocation-based register
                if (p[0].getName().equals("net.minecraft.resources.Identifier")
                        || p[0].getName().equals("net.minecraft.resources.ResourceLocation")) {
                    // MODID is both namespace and path, giving coolingboots:coolingboots.
                    Object id = createIdentifier(p[0], CoolingBootsNeoForge.MODID, CoolingBootsNeoForge.MODID);
                    if (id != null) {
                        Object v = m.invoke(null, id);
                        if (v instanceof KeyMapping.Category c) return c;
                    }
                }
            }
        } catch (Throwable ignored) {
        }

        // Null tells onRegisterKeyMappings to skip creating the keybind.
        return null;
    }

    /**
     * Builds an instance of the given identifier class with the first factory that exists: static
     * fromNamespaceAndPath, a two-string constructor, then a one-string constructor taking
     * namespace:path; null if all of them fail.
     */
    private static Object createIdentifier(Class<?> idClass, String namespace, String path) {
        try {
            // Identifier.fromNamespaceAndPath(String,String) is the easiest
            try {
                Method m = idClass.getMethod("fromNamespaceAndPath", String.class, String.class);
                return m.invoke(null, namespace, path);
            } catch (NoSuchMethodException ignored) {
            }

            // Constructor(String,String)
            try {
                return idClass.getConstructor(String.class, String.class).newInstance(namespace, path);
            } catch (NoSuchMethodException ignored) {
            }

            // Constructor(String) -> "ns:path"
            return idClass.getConstructor(String.class).newInstance(namespace + ":" + path);
        } catch (Throwable ignored) {
            // Also reached when the one-string constructor is missing or a factory throws.
            return null;
        }
    }

    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        KeyMapping.Category cat = category();
        if (cat == null) return;

        // KEYSYM with KEY_V makes V the default binding, which players can change in the controls
        // menu.
        TOGGLE_MODE = new KeyMapping(
                "key.coolingboots.toggle_mode",
                InputConstants.Type.KEYSYM,
                InputConstants.KEY_V,
                cat
        );
        event.register(TOGGLE_MODE);
    }

    /** For tooltip. */
    public static String getToggleKeyText() {
        try {
            // The fallback text matches the default binding.
            if (TOGGLE_MODE == null) return "V";
            // Reads the current binding, so a key the player has rebound shows under its own name.
            return TOGGLE_MODE.getTranslatedKeyMessage().getString();
        } catch (Throwable ignored) {
            return "V";
        }
    }
}
