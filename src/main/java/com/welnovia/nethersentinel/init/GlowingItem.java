/*
 * Defines an item subclass whose stacks always show the enchantment glint, passing its properties
 * through to the base item unchanged.
 */
package com.welnovia.nethersentinel.init;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class GlowingItem  extends Item {
    public GlowingItem(Item.Properties properties) {
        super(properties);
    }
    // Always render with the enchantment glint
    @Override
    public boolean isFoil(ItemStack stack){
     return true;
    }
}
