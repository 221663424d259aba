// Stand-in for Minecraft's Item: an item kind with its rarity, stack size and fire resistance.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;

public class Item {
    final Rarity rarity;
    final int maxStackSize;
    final boolean fireResistant;

    public Item(Properties properties) {
        this.rarity = properties.rarity;
        this.maxStackSize = properties.maxStackSize;
        this.fireResistant = properties.fireResistant;
    }

    /**
     * Always false in this stub, unlike Minecraft, where an enchanted stack glints.
     */
    public boolean isFoil(ItemStack stack) {
        return false;
    }

    public static class Properties {
        private Rarity rarity = Rarity.COMMON;
        private int maxStackSize = 64;
        private boolean fireResistant;
        EntityType<?> spawnEgg;

        public Properties fireResistant() {
            this.fireResistant = true;
            return this;
        }

        public Properties rarity(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        /**
         * The id is ignored in this stub, unlike Minecraft, where an Item built without an id
         * throws.
         */
        public Properties setId(ResourceKey<Item> id) {
            return this;
        }

        public Properties spawnEgg(EntityType<?> type) {
            this.spawnEgg = type;
            return this;
        }
    }
}
