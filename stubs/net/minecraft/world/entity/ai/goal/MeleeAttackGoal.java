// Stand-in for Minecraft's MeleeAttackGoal: swings at a target in reach, at most once a second.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class MeleeAttackGoal extends Goal {
    private final Mob mob;
    private int ticksUntilNextAttack;

    /**
     * Speed and the follow flag are ignored, and unlike Minecraft the mob never walks to its
     * target.
     */
    public MeleeAttackGoal(Mob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.mob = mob;
    }

    @Override
    public boolean canUse() {
        LivingEntity target = mob.getTarget();
        return target != null && !target.isDeadOrDying() && !target.isRemoved();
    }

    @Override
    public void tick() {
        ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);
        LivingEntity target = mob.getTarget();
        if (ticksUntilNextAttack == 0 && mob.isWithinMeleeAttackRange(target) && mob.level() instanceof ServerLevel level) {
            ticksUntilNextAttack = 20;
            mob.swing(InteractionHand.MAIN_HAND);
            mob.doHurtTarget(level, target);
        }
    }
}
