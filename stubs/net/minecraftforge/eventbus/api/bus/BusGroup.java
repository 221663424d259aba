// Stand-in for Forge EventBus 7's BusGroup: one bus per event type; DEFAULT holds the game's buses.
package net.minecraftforge.eventbus.api.bus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BusGroup {
    public static final BusGroup DEFAULT = create("default");
    private final Map<Class<?>, EventBus<?>> buses = new ConcurrentHashMap<>();

    private BusGroup() {
    }

    public static BusGroup create(String name) {
        return new BusGroup();
    }

    @SuppressWarnings("unchecked")
    <T> EventBus<T> bus(Class<T> type) {
        return (EventBus<T>) buses.computeIfAbsent(type, key -> new EventBus<>());
    }
}
