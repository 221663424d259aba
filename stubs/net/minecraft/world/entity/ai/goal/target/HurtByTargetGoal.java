// Stand-in for Minecraft's HurtByTargetGoal; does nothing here.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.Mob;

public class HurtByTargetGoal extends TargetGoal {
    public HurtByTargetGoal(Mob mob, Class<?>... toIgnoreDamage) {
        super(mob, true);
    }

    /**
     * Ignored here, so no other mobs get alerted.
     */
    public HurtByTargetGoal setAlertOthers(Class<?>... reinforcementTypes) {
        return this;
    }

    @Override
    public boolean canUse() {
        return false;
    }
}
