// Stand-in for Forge's RegistryObject: an entry that is there once its registry has fired.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.Identifier;

public final class RegistryObject<T> implements Supplier<T> {
    private final Identifier id;
    private T value;

    RegistryObject(Identifier id) {
        this.id = id;
    }

    @Override
    public T get() {
        if (value == null) {
            throw new NullPointerException("Registry Object not present: " + id);
        }
        return value;
    }

    public Identifier getId() {
        return id;
    }

    void bind(T value) {
        this.value = value;
    }
}
