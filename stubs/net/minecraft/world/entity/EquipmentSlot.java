// Stand-in for Minecraft's EquipmentSlot (not served here).
package net.minecraft.world.entity;

public enum EquipmentSlot { FEET }
