// Stand-in for Minecraft's DimensionDataStorage: a level's saved data, read from and written to its save.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public class DimensionDataStorage {
    private final CompoundTag save;
    private final Map<SavedDataType<?>, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(CompoundTag save) {
        this.save = save;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
        return (T) cache.computeIfAbsent(type, key -> save.getCompound(type.id())
                .map(tag -> type.codec().parse(NbtOps.INSTANCE, (Object) tag).getOrThrow())
                .orElseGet(type.constructor()));
    }

    @SuppressWarnings("unchecked")
    public void saveAndJoin() {
        cache.forEach((type, data) -> {
            if (data.isDirty()) {
                // This stub writes into the in-memory save tag, unlike Minecraft, which writes
                // each dirty data to its own file.
                Object tag = ((SavedDataType<SavedData>) type).codec().encodeStart(NbtOps.INSTANCE, data).getOrThrow();
                save.put(type.id(), (CompoundTag) tag);
                data.setDirty(false);
            }
        });
    }
}
