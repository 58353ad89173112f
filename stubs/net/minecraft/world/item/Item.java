// Stand-in for Minecraft's Item (not served here): an item kind and the properties it was made with.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    public final Properties properties;

    public Item(Properties properties) {
        this.properties = properties;
    }

    @Override
    public Item asItem() {
        return this;
    }

    public String getDescriptionId() {
        return "item." + properties.id.location().namespace() + "." + properties.id.location().path();
    }

    public static class Properties {
        public ResourceKey<Item> id;
        public int maxStackSize = 64;
        public int maxDamage;
        public boolean fireResistant;
        public Rarity rarity = Rarity.COMMON;
        public ArmorType armorType;

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        /** Worn armour for the type's slot, lasting as long as the material makes that piece last. */
        public Properties humanoidArmor(ArmorMaterial material, ArmorType type) {
            // Only the slot type, durability and stack size 1 are set here; Minecraft's
            // humanoidArmor also adds armour attributes and equippable, enchantable and repairable
            // components.
            this.armorType = type;
            return durability(type.getDurability(material.durability()));
        }

        public Properties durability(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxStackSize = 1;
            return this;
        }

        public Properties fireResistant() {
            this.fireResistant = true;
            return this;
        }

        public Properties rarity(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }
    }
}
