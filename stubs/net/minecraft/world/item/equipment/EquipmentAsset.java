// Stand-in for Minecraft's EquipmentAsset (not served here): only the type that asset keys name.
package net.minecraft.world.item.equipment;

public interface EquipmentAsset {}
