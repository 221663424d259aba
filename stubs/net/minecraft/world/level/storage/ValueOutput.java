// Stand-in for Minecraft's ValueOutput: where an entity writes its saved fields.
package net.minecraft.world.level.storage;

import net.minecraft.nbt.CompoundTag;

public class ValueOutput {
    private final CompoundTag tag;

    public ValueOutput(CompoundTag tag) {
        this.tag = tag;
    }

    public void putBoolean(String key, boolean value) {
        tag.putBoolean(key, value);
    }

    public void putInt(String key, int value) {
        tag.putInt(key, value);
    }

    public void putDouble(String key, double value) {
        tag.putDouble(key, value);
    }

    public void store(String key, CompoundTag value) {
        tag.put(key, value.copy());
    }
}
