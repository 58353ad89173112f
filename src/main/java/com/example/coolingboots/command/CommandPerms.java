/*
 * Decides whether a command source holds a given operator level by probing the server and source
 * through reflection, checking one approach after another and returning the first definite answer.
 * The order is: a server whose isSingleplayer reports true; a true hasPermission or
 * hasPermissions; an integer level getter compared with >=; and finally the ops list, looked up by
 * the source entity's game profile. Reflective failures are swallowed, so a source that matches
 * none of these is denied rather than causing an exception.
 */
package com.example.coolingboots.command;

import net.minecraft.commands.CommandSourceStack;

public final class CommandPerms {
    private CommandPerms() {}

    /** Reflection-safe op check that works across mappings and versions. */
    public static boolean hasLevel(CommandSourceStack src, int level) {
        // A null source is always denied.
        if (src == null) return false;

        // Singleplayer: allow
        try {
            Object server = src.getServer();
            if (server != null) {
                try {
                    Object r = server.getClass().getMethod("isSingleplayer").invoke(server);
                    // This check ignores the requested level, so in singleplayer even level 4
                    // passes.
                    if (r instanceof Boolean b && b) return true;
                } catch (Throwable ignored) {}
            }
        } catch (Throwable ignored) {}

        // 1) hasPermission(int)
        if (invokeBool(src, "hasPermission", new Class[]{int.class}, new Object[]{level})) return true;
        // 2) hasPermissions(int)
        if (invokeBool(src, "hasPermissions", new Class[]{int.class}, new Object[]{level})) return true;

        // 3) permission level getters
        Integer perm = invokeInt(src, "getPermissionLevel", new Class[0], new Object[0]);
        // Once a getter yields a number, that comparison decides the result and the ops list is
        // never consulted, e.g. perm 0 against level 2 returns false.
        if (perm != null) return perm >= level;
        perm = invokeInt(src, "permissionLevel", new Class[0], new Object[0]);
        if (perm != null) return perm >= level;

        // 4) ops list
        try {
            Object entity = src.getEntity();
            // Sources without an entity are denied here, because the ops lookup needs a player
            // profile.
            if (entity == null) return false;
            Object server = src.getServer();
            if (server == null) return false;

            Object playerList = server.getClass().getMethod("getPlayerList").invoke(server);
            if (playerList == null) return false;

            try {
                Object profile = entity.getClass().getMethod("getGameProfile").invoke(entity);
                // getMethod needs an exact parameter-type match on the profile's runtime class; a
                // mismatch throws and falls through to the direct ops-list query.
                Object r = playerList.getClass().getMethod("isOp", profile.getClass()).invoke(playerList, profile);
                // A non-Boolean result counts as "not op" without trying the ops list.
                if (r instanceof Boolean b) return b;
                return false;
            } catch (Throwable ignored) {
                // Fall back to querying the ops list directly
                try {
                    Object profile = entity.getClass().getMethod("getGameProfile").invoke(entity);
                    Object ops = playerList.getClass().getMethod("getOps").invoke(playerList);
                    if (ops != null) {
                        // Both method names are tried; only a true result grants access, and
                        // lookup errors move on to the next name.
                        for (String m : new String[]{"contains", "containsKey"}) {
                            try {
                                Object r = ops.getClass().getMethod(m, profile.getClass()).invoke(ops, profile);
                                if (r instanceof Boolean b && b) return true;
                            } catch (Throwable ignoredLookup) {}
                        }
                    }
                    return false;
                } catch (Throwable ignoredFallback) {
                    return false;
                }
            }
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * Any missing method, thrown exception or non-true result gives false, so the caller moves to
     * its next probe.
     */
    private static boolean invokeBool(Object target, String name, Class<?>[] sig, Object[] args) {
        try {
            Object r = target.getClass().getMethod(name, sig).invoke(target, args);
            return r instanceof Boolean b && b;
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * Null means "not available" and lets hasLevel continue; other numeric types are narrowed,
     * e.g. a Long 3 becomes 3.
     */
    private static Integer invokeInt(Object target, String name, Class<?>[] sig, Object[] args) {
        try {
            Object r = target.getClass().getMethod(name, sig).invoke(target, args);
            if (r instanceof Integer i) return i;
            if (r instanceof Number n) return n.intValue();
            return null;
        } catch (Throwable ignored) {
            return null;
        }
    }
}
