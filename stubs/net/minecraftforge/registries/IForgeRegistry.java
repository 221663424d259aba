// Stand-in for Forge's IForgeRegistry: one registry's entries by id.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> registryKey;
    private final Map<Identifier, V> entries = new LinkedHashMap<>();

    IForgeRegistry(ResourceKey<Registry<V>> registryKey) {
        this.registryKey = registryKey;
    }

    public ResourceKey<Registry<V>> getRegistryKey() {
        return registryKey;
    }

    /**
     * An unknown id gives null in this stub, unlike Forge's item registry, which gives its
     * default, air.
     */
    public V getValue(Identifier id) {
        return entries.get(id);
    }

    public Identifier getKey(V value) {
        return entries.entrySet().stream().filter(entry -> entry.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    public Set<Identifier> getKeys() {
        return entries.keySet();
    }

    void register(Identifier id, V value) {
        entries.put(id, value);
    }
}
