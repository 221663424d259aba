// Stand-in for Minecraft's GoalSelector: ticks, by priority, every goal that can be used.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GoalSelector {
    private final List<PrioritizedGoal> goals = new ArrayList<>();

    public void addGoal(int priority, Goal goal) {
        goals.add(new PrioritizedGoal(priority, goal));
        goals.sort(Comparator.comparingInt(PrioritizedGoal::priority));
    }

    public void tick() {
        for (PrioritizedGoal entry : goals) {
            // Unlike Minecraft, goals sharing control flags don't exclude each other here.
            if (entry.goal().canUse()) {
                entry.goal().tick();
            }
        }
    }

    private record PrioritizedGoal(int priority, Goal goal) {
    }
}
