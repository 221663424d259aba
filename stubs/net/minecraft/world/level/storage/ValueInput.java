// Stand-in for Minecraft's ValueInput: where an entity reads its saved fields back.
package net.minecraft.world.level.storage;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;

public class ValueInput {
    private final CompoundTag tag;

    public ValueInput(CompoundTag tag) {
        this.tag = tag;
    }

    public boolean getBooleanOr(String key, boolean fallback) {
        return tag.getBoolean(key).orElse(fallback);
    }

    public Optional<Integer> getInt(String key) {
        return tag.getInt(key);
    }

    public double getDoubleOr(String key, double fallback) {
        return tag.getDouble(key).orElse(fallback);
    }

    public Optional<CompoundTag> read(String key) {
        return tag.getCompound(key).map(CompoundTag::copy);
    }
}
