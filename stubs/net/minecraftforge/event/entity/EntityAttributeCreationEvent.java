// Stand-in for Forge's EntityAttributeCreationEvent: where mods put their entity types' attributes.
package net.minecraftforge.event.entity;

import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.bus.EventBus;

public class EntityAttributeCreationEvent {
    private final Map<EntityType<?>, AttributeSupplier> suppliers;

    public EntityAttributeCreationEvent(Map<EntityType<?>, AttributeSupplier> suppliers) {
        this.suppliers = suppliers;
    }

    public static EventBus<EntityAttributeCreationEvent> getBus(BusGroup group) {
        return EventBus.create(group, EntityAttributeCreationEvent.class);
    }

    public void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        // A repeated type is overwritten in this stub, unlike Forge, which throws for a type that
        // already has default attributes.
        suppliers.put(type, supplier);
    }
}
