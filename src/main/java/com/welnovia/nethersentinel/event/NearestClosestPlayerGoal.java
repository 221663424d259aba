package com.welnovia.nethersentinel.event;

import com.welnovia.nethersentinel.entity.custom.NetherSentinelEntity;

import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.player.Player;

/**
 * Target goal that keeps retargeting to the nearest non-creative player within range.
 */
public class NearestClosestPlayerGoal extends TargetGoal {
    private final int range;

    public NearestClosestPlayerGoal(NetherSentinelEntity mob, int range) {
        super(mob, true);
        this.range = range;
    }

    @Override
    public boolean canUse() {
        // Always usable, so the goal is never skipped while the mob has it.
        return true; // Siempre activa el objetivo
    }

    @Override
    public void tick() {
        // Buscar el jugador más cercano dentro del rango
        Player nearestPlayer = mob.level().getNearestPlayer(mob.getX(), mob.getY(), mob.getZ(), range,
                entity -> !((Player) entity).isCreative());

        // Si el jugador más cercano existe y no es el objetivo actual, establecerlo como nuevo objetivo
        if (nearestPlayer != null && nearestPlayer != mob.getTarget() && !nearestPlayer.isCreative()) {
            // Only switches when a different player is nearer; if nobody is in range the current
            // target is kept.
            mob.setTarget(nearestPlayer);
        }
    }
}
