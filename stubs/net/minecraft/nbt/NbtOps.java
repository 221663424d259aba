// Stand-in for Minecraft's NbtOps: lets codecs write to and read from compound tags.
package net.minecraft.nbt;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

public final class NbtOps implements DynamicOps<Object> {
    public static final NbtOps INSTANCE = new NbtOps();

    @Override
    public Object createBoolean(boolean value) {
        return value;
    }

    @Override
    public DataResult<Boolean> getBooleanValue(Object input) {
        // Only a Boolean reads back here; vanilla's NbtOps reads any number, nonzero as true.
        return input instanceof Boolean value ? DataResult.success(value) : DataResult.error(() -> "Not a boolean: " + input);
    }

    @Override
    public Object emptyMap() {
        return new CompoundTag();
    }

    @Override
    public DataResult<Object> mergeToMap(Object map, String key, Object value) {
        if (!(map instanceof CompoundTag tag)) {
            return DataResult.error(() -> "Not a compound: " + map);
        }
        CompoundTag merged = tag.copy();
        merged.values.put(key, value);
        return DataResult.success(merged);
    }

    @Override
    public DataResult<Object> get(Object input, String key) {
        Object value = input instanceof CompoundTag tag ? tag.values.get(key) : null;
        return value != null ? DataResult.success(value) : DataResult.error(() -> "No key " + key + " in " + input);
    }
}
