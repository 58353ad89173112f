/*
 * Keeps one JVM-wide volatile flag, true by default, that says whether PERMANENT mode is allowed;
 * both accessors ignore their server argument.
 */
package com.example.coolingboots;

import net.minecraft.server.MinecraftServer;

public final class ServerRules {
    private static volatile boolean permanentAllowed = true;

    private ServerRules() {}

    public static boolean isPermanentAllowed(MinecraftServer server) {
        return permanentAllowed;
    }

    public static void setPermanentAllowed(MinecraftServer server, boolean value) {
        permanentAllowed = value;
    }
}
