/*
 * Holds the one armour material the boots use; its defence map names only the boots slot.
 */
package com.example.coolingboots.item;

import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAssets;

/**
 * Iron-like armor material for the boots, worn with the equipment asset coolingboots:cooling_boots.
 */
public final class CoolingBootsArmorMaterial {
    private CoolingBootsArmorMaterial() {}

    /**
     * In order: durability factor 15 (boots: 13 × 15 = 195 uses), boots defence 2, enchantability
     * 9, equip sound, zero toughness and knockback resistance, iron repair items, then the
     * equipment asset key.
     */
    public static final ArmorMaterial INSTANCE = new ArmorMaterial(
            15,
            Map.of(ArmorType.BOOTS, 2),
            9,
            SoundEvents.ARMOR_EQUIP_IRON,
            0.0f,
            0.0f,
            ItemTags.REPAIRS_IRON_ARMOR,
            ResourceKey.create(EquipmentAssets.ROOT_ID, Identifier.fromNamespaceAndPath("coolingboots", "cooling_boots"))
    );
}
