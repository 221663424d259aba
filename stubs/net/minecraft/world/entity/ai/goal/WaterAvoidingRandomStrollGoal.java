// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal; does nothing here (no pathfinding).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class WaterAvoidingRandomStrollGoal extends Goal {
    public WaterAvoidingRandomStrollGoal(Mob mob, double speedModifier) {
    }

    @Override
    public boolean canUse() {
        return false;
    }
}
