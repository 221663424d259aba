// Stand-in for Minecraft's TargetGoal: a goal that picks its mob's target.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal {
    protected final Mob mob;

    /**
     * mustSee is dropped here; Minecraft's TargetGoal keeps it.
     */
    public TargetGoal(Mob mob, boolean mustSee) {
        this.mob = mob;
    }
}
