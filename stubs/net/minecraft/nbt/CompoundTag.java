// Stand-in for Minecraft's CompoundTag: named values; getters return Optional, as since 1.21.5.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class CompoundTag {
    /**
     * Keys keep insertion order here; vanilla's CompoundTag uses a HashMap.
     */
    final Map<String, Object> values = new LinkedHashMap<>();

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putLong(String key, long value) {
        values.put(key, value);
    }

    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void put(String key, CompoundTag value) {
        values.put(key, value);
    }

    public Optional<Integer> getInt(String key) {
        return get(key, Integer.class);
    }

    public Optional<Long> getLong(String key) {
        return get(key, Long.class);
    }

    public Optional<Double> getDouble(String key) {
        return get(key, Double.class);
    }

    public Optional<Boolean> getBoolean(String key) {
        return get(key, Boolean.class);
    }

    public Optional<String> getString(String key) {
        return get(key, String.class);
    }

    public Optional<CompoundTag> getCompound(String key) {
        return get(key, CompoundTag.class);
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public void remove(String key) {
        values.remove(key);
    }

    public Set<String> keySet() {
        return values.keySet();
    }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof CompoundTag tag ? tag.copy() : value));
        return copy;
    }

    /**
     * Any other stored type gives empty here; vanilla's numeric getters convert, so getInt reads a
     * stored long.
     */
    private <T> Optional<T> get(String key, Class<T> type) {
        Object value = values.get(key);
        return type.isInstance(value) ? Optional.of(type.cast(value)) : Optional.empty();
    }
}
