/*
 * Persists one per-level flag recording whether the sentinel has spawned, stored through a codec
 * that maps the flag to and from a HasSpawned boolean field.
 */
package com.welnovia.nethersentinel.spawndata;

import com.mojang.serialization.Codec;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public class SentinelSpawnData extends SavedData {

    public static final String TAG_SPAWNED = "HasSpawned";

    public static final Codec<SentinelSpawnData> CODEC =
            Codec.BOOL.fieldOf(TAG_SPAWNED)
                    .xmap(SentinelSpawnData::new, SentinelSpawnData::hasSpawned)
                    .codec();

    /**
     * Saved under the id sentinel_spawn_data; the no-argument constructor supplies the default
     * false when no saved data exists.
     */
    public static final SavedDataType<SentinelSpawnData> TYPE = new SavedDataType<>("sentinel_spawn_data", SentinelSpawnData::new, CODEC, null);

    private boolean hasSpawned;

    public SentinelSpawnData() {
        this(false);
    }

    public SentinelSpawnData(boolean hasSpawned) {
        this.hasSpawned = hasSpawned;
    }

    public boolean hasSpawned() {
        return hasSpawned;
    }

    public void setSpawned(boolean spawned) {
        // Marking dirty only on a real change avoids rewriting the save when the current value is
        // set again.
        if (this.hasSpawned != spawned) {
            this.hasSpawned = spawned;
            this.setDirty();
        }
    }

    /**
     * Each ServerLevel has its own storage, so every dimension keeps a separate flag; the first
     * call creates and stores a fresh instance set to false.
     */
    public static SentinelSpawnData get(ServerLevel serverLevel) {
        return serverLevel.getDataStorage().computeIfAbsent(TYPE);
    }

}
