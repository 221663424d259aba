// Stand-in for Minecraft's ItemStack: a count of one item.
package net.minecraft.world.item;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private int count;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /**
     * The item, or null for an empty stack (the game answers air).
     */
    public Item getItem() {
        return isEmpty() ? null : item;
    }

    public int getCount() {
        return count;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public Rarity getRarity() {
        // On EMPTY this throws in this stub, since its item is null, unlike Minecraft, where the
        // empty stack answers with air's values.
        return item.rarity;
    }

    public int getMaxStackSize() {
        return item.maxStackSize;
    }

    public boolean hasFoil() {
        return item.isFoil(this);
    }

    public boolean canBeHurtBy(DamageSource source) {
        return !(item.fireResistant && source.is(DamageTypeTags.IS_FIRE));
    }
}
