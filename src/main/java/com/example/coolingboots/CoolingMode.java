/*
 * A three-state cooling mode is stored as an integer under a fixed key in an item stack's
 * custom-data component. get reads it back and defaults to MELT when the stack is empty, has no
 * custom data, lacks the key or the read fails. set copies the existing tag, writes the id and
 * stores a new component, so other custom keys survive. next cycles OFF, MELT, PERMANENT and back
 * to OFF.
 */
package com.example.coolingboots;

import java.util.Optional;
import java.util.OptionalInt;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public enum CoolingMode {
    OFF(0, "off"),
    MELT(1, "melt"),
    PERMANENT(2, "permanent");

    private static final String NBT_KEY = "CoolingBootsMode";

    public final int id;
    public final String key;

    CoolingMode(int id, String key) {
        this.id = id;
        this.key = key;
    }

    public CoolingMode next() {
        return switch (this) {
            case OFF -> MELT;
            case MELT -> PERMANENT;
            case PERMANENT -> OFF;
        };
    }

    /**
     * Unknown ids, such as 7, map to OFF, not to the MELT default that get uses.
     */
    public static CoolingMode fromId(int id) {
        for (CoolingMode m : values()) if (m.id == id) return m;
        return OFF;
    }

    public static CoolingMode get(ItemStack stack) {
        if (stack == null || stack.isEmpty()) return MELT;
        try {
            CustomData comp = stack.get(DataComponents.CUSTOM_DATA);
            if (comp == null) return MELT;
            CompoundTag tag = comp.copyTag();
            if (tag == null || !tag.contains(NBT_KEY)) return MELT;
            // A key that is present but unreadable through readInt falls back to MELT's id.
            return fromId(readInt(tag, NBT_KEY, MELT.id));
        } catch (Throwable ignored) {
            return MELT;
        }
    }

    /**
     * getInt is looked up reflectively, so one body handles a plain int, an Optional holding a
     * number, or an OptionalInt; any other return type or any failure yields def.
     */
    private static int readInt(CompoundTag tag, String key, int def) {
        try {
            Object val = CompoundTag.class.getMethod("getInt", String.class).invoke(tag, key);
            // A primitive int returned through reflection arrives boxed and lands here.
            if (val instanceof Integer i) return i;

            if (val instanceof Optional<?> opt) {
                Object o = opt.orElse(null);
                if (o == null) return def;
                if (o instanceof Integer i) return i;
                if (o instanceof Number n) return n.intValue();
            }

            if (val instanceof OptionalInt oi) return oi.orElse(def);
        } catch (Throwable ignored) {
        }
        return def;
    }

    public static void set(ItemStack stack, CoolingMode mode) {
        if (stack == null || stack.isEmpty() || mode == null) return;
        try {
            CustomData existing = stack.get(DataComponents.CUSTOM_DATA);
            // Writing into a copied tag and then setting a fresh component replaces the stored
            // value rather than editing the existing one in place.
            CompoundTag tag = existing != null ? existing.copyTag() : new CompoundTag();
            tag.putInt(NBT_KEY, mode.id);
            stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        } catch (Throwable ignored) {
        }
    }
}
