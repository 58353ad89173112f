package com.example.coolingboots.item;

import net.minecraft.world.item.Item;

/**
 * The Cooling Boots item. Its behaviour lives in the event handlers (event/ModEvents).
 */
public class CoolingBootsItem extends Item {
    public CoolingBootsItem(Item.Properties properties) {
        super(properties);
    }
}
