// Stand-in for Minecraft's DefaultAttributes: each living entity type's attributes, vanilla's and Forge's.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;

/**
 * The blaze here gets plain monster values, unlike Minecraft's, which raises damage, speed and
 * follow range.
 */
public class DefaultAttributes {
    /**
     * Vanilla's, then those that Forge's EntityAttributeCreationEvent puts.
     */
    public static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>(Map.of(
            EntityType.BLAZE, Monster.createMonsterAttributes().build(),
            EntityType.PLAYER, LivingEntity.createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0).build()));

    public static AttributeSupplier getSupplier(EntityType<?> type) {
        AttributeSupplier supplier = SUPPLIERS.get(type);
        if (supplier == null) {
            throw new IllegalStateException("No attributes registered for " + EntityType.getKey(type));
        }
        return supplier;
    }
}
