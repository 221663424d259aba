// Stand-in for Forge's FMLCommonSetupEvent, posted on each mod's bus group after registration.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.bus.EventBus;

public class FMLCommonSetupEvent {
    public static EventBus<FMLCommonSetupEvent> getBus(BusGroup group) {
        return EventBus.create(group, FMLCommonSetupEvent.class);
    }
}
