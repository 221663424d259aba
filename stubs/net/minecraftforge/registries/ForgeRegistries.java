// Stand-in for Forge's ForgeRegistries: the registries that the mod fills.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public final class ForgeRegistries {
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new IForgeRegistry<>(Registries.SOUND_EVENT);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new IForgeRegistry<>(Registries.ENTITY_TYPE);
    public static final IForgeRegistry<Item> ITEMS = new IForgeRegistry<>(Registries.ITEM);

    @SuppressWarnings("unchecked")
    static <V> IForgeRegistry<V> byKey(ResourceKey<? extends Registry<V>> key) {
        return (IForgeRegistry<V>) List.of(SOUND_EVENTS, ENTITY_TYPES, ITEMS).stream()
                .filter(registry -> registry.getRegistryKey().equals(key)).findFirst().orElseThrow();
    }
}
