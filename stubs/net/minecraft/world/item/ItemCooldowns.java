// Stand-in for Minecraft's ItemCooldowns: a player's item cooldowns, timed by game time.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.Level;

public class ItemCooldowns {
    private final Level level;
    private final Map<Item, Long> ends = new HashMap<>();

    public ItemCooldowns(Level level) {
        this.level = level;
    }

    public boolean isOnCooldown(ItemStack stack) {
        // This stub times cooldowns by level game time, unlike Minecraft, which counts the ticks
        // the cooldowns receive.
        return level.getGameTime() < ends.getOrDefault(stack.getItem(), Long.MIN_VALUE);
    }

    public void addCooldown(ItemStack stack, int ticks) {
        ends.put(stack.getItem(), level.getGameTime() + ticks);
    }
}
