// Stand-in for Minecraft's ResourceKey: an entry's id within the registry that it names.
package net.minecraft.resources;

import net.minecraft.core.Registry;

public record ResourceKey<T>(Identifier registry, Identifier location) {
    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registryKey, Identifier location) {
        return new ResourceKey<>(registryKey.location(), location);
    }

    public static <T> ResourceKey<Registry<T>> createRegistryKey(Identifier location) {
        return new ResourceKey<>(Identifier.fromNamespaceAndPath("minecraft", "root"), location);
    }
}
