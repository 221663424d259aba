// Stand-in for Forge's DeferredRegister: entries that a mod registers when its bus group's RegisterEvent fires.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.bus.BusGroup;

public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final List<Entry<? extends T>> entries = new ArrayList<>();

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) {
        return new DeferredRegister<>(ForgeRegistries.byKey(key), modid);
    }

    /**
     * A repeated name is kept twice in this stub, unlike Forge, which throws on a duplicate
     * registration.
     */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(Identifier.fromNamespaceAndPath(modid, name));
        entries.add(new Entry<>(object, supplier));
        return object;
    }

    public ResourceKey<T> key(String name) {
        return ResourceKey.create(registry.getRegistryKey(), Identifier.fromNamespaceAndPath(modid, name));
    }

    /**
     * Calling this twice adds two listeners in this stub, unlike Forge, which throws on a second
     * bus.
     */
    public void register(BusGroup busGroup) {
        RegisterEvent.getBus(busGroup).addListener(event -> {
            if (event.getRegistryKey().equals(registry.getRegistryKey())) {
                entries.forEach(this::add);
            }
        });
    }

    private <I extends T> void add(Entry<I> entry) {
        I value = entry.supplier().get();
        registry.register(entry.object().getId(), value);
        entry.object().bind(value);
    }

    private record Entry<I>(RegistryObject<I> object, Supplier<? extends I> supplier) {
    }
}
