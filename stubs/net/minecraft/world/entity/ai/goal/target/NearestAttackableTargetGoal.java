// Stand-in for Minecraft's NearestAttackableTargetGoal; does nothing here.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    /**
     * The target type is dropped and never searched for.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        super(mob, mustSee);
    }

    @Override
    public boolean canUse() {
        return false;
    }
}
