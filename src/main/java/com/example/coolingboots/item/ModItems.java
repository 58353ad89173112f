/*
 * Declares the deferred item register for the coolingboots namespace and its one entry, the
 * cooling boots, whose supplier builds the item only when the register runs its registration.
 */
package com.example.coolingboots.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.equipment.ArmorType;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {
    private ModItems() {}

    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("coolingboots");

    public static final DeferredItem<Item> COOLING_BOOTS =
            ITEMS.register("cooling_boots", () -> {
                // The key repeats the register's namespace and name, so the properties carry the
                // same id the register assigns to this entry.
                ResourceKey<Item> key = ResourceKey.create(
                        Registries.ITEM,
                        Identifier.fromNamespaceAndPath("coolingboots", "cooling_boots")
                );

                // The boots stack to one, take the boots durability scaled by a multiplier of 15,
                // resist fire, show as rare, and use the custom armor material in the feet slot.
                return new CoolingBootsItem(new Item.Properties()
                        .setId(key)
                        .stacksTo(1)
                        .humanoidArmor(CoolingBootsArmorMaterial.INSTANCE, ArmorType.BOOTS)
                        .durability(ArmorType.BOOTS.getDurability(15))
                        .fireResistant()
                        .rarity(Rarity.RARE)
                );
            });
}
