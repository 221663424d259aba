// Stand-in for Minecraft's DamageSources: a level's factory of damage sources.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;

public class DamageSources {
    public DamageSource onFire() {
        return new DamageSource("onFire", Set.of(DamageTypeTags.IS_FIRE), null);
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource("player", Set.of(), player);
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return new DamageSource("mob", Set.of(), mob);
    }

    /**
     * The owner is ignored in this stub, while Minecraft's arrow damage records it as the causing
     * entity.
     */
    public DamageSource arrow(AbstractArrow arrow, Entity owner) {
        return new DamageSource("arrow", Set.of(), arrow);
    }

    public DamageSource explosion(Entity source) {
        return new DamageSource("explosion", Set.of(), source);
    }
}
