// Stand-in for Minecraft's GameRenderer: records the item that an item activation shows.
package net.minecraft.client.renderer;

import net.minecraft.world.item.ItemStack;

public class GameRenderer {
    /**
     * The item the last item activation showed, or null.
     */
    public ItemStack itemActivationItem;

    public void displayItemActivation(ItemStack stack) {
        itemActivationItem = stack;
    }
}
