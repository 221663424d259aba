// Stand-in for Forge's LivingDamageEvent, posted before a living entity's health drops.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.bus.EventBus;

public class LivingDamageEvent {
    public static final EventBus<LivingDamageEvent> BUS = EventBus.create(LivingDamageEvent.class);
    private final LivingEntity entity;

    public LivingDamageEvent(LivingEntity entity) {
        this.entity = entity;
    }

    public LivingEntity getEntity() {
        return entity;
    }
}
