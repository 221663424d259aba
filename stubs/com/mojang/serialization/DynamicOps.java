// Stand-in for DataFixerUpper's DynamicOps: how a codec builds and reads one serialized form.
package com.mojang.serialization;

public interface DynamicOps<T> {
    T createBoolean(boolean value);

    DataResult<Boolean> getBooleanValue(T input);

    T emptyMap();

    DataResult<T> mergeToMap(T map, String key, T value);

    DataResult<T> get(T input, String key);
}
