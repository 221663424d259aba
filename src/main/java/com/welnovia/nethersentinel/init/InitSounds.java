/*
 * Registers the mod's sound events through a deferred register. Each constant pairs a registry
 * name with a resource path in the nethersentinel namespace, and the helper turns that path into a
 * variable-range sound event.
 */
package com.welnovia.nethersentinel.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class InitSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(Registries.SOUND_EVENT,"nethersentinel");

    /**
     * Every entry here passes the same string for its registry name and its resource path, so each
     * sound's identifier matches its registry key.
     */
    public static final RegistryObject<SoundEvent> SENTINEL_AWAKE = registerSoundEvent("awake", "awake");
    public static final RegistryObject<SoundEvent> SENTINEL_IDLE = registerSoundEvent("idlesound", "idlesound");
    public static final RegistryObject<SoundEvent> SENTINEL_RUN = registerSoundEvent("runing", "runing");
    public static final RegistryObject<SoundEvent> SENTINEL_EXPLOTE = registerSoundEvent("explote", "explote");
    public static final RegistryObject<SoundEvent> SENTINEL_DEAD = registerSoundEvent("deadsound", "deadsound");
    public static final RegistryObject<SoundEvent> AMULET_ACTIVE = registerSoundEvent("amuletsound", "amuletsound");
    public static final RegistryObject<SoundEvent> SENTINEL_ATTACK = registerSoundEvent("attack", "attack");

    /**
     * registryName becomes the registry key and resourcePath forms the sound's own identifier; the
     * two could differ, but no caller here uses different values.
     */
    private static RegistryObject<SoundEvent> registerSoundEvent(
            String registryName,
            String resourcePath)
    {
        // A variable-range event has no fixed range, so how far the sound carries scales with the
        // volume it is played at.
        return SOUNDS.register(registryName,
                () -> SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("nethersentinel", resourcePath)));
    }

}
