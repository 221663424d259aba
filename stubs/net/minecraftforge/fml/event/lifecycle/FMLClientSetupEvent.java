// Stand-in for Forge's FMLClientSetupEvent, posted on each mod's bus group on the client.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.bus.EventBus;

public class FMLClientSetupEvent {
    public static EventBus<FMLClientSetupEvent> getBus(BusGroup group) {
        return EventBus.create(group, FMLClientSetupEvent.class);
    }
}
