// Stand-in for Minecraft's Mob: goals and targets, the no-AI flag and melee attacks.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector goalSelector = new GoalSelector();
    protected final GoalSelector targetSelector = new GoalSelector();
    private LivingEntity target;
    private boolean noAi;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        registerGoals();
    }

    protected void registerGoals() {
    }

    public LivingEntity getTarget() {
        return target;
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    public boolean isNoAi() {
        return noAi;
    }

    public void setNoAi(boolean noAi) {
        this.noAi = noAi;
    }

    /**
     * Empty in this stub, while Minecraft's Mob marks itself so it never despawns.
     */
    public void setPersistenceRequired() {
    }

    public boolean removeWhenFarAway(double distanceToPlayer) {
        return true;
    }

    /**
     * Each server tick while AI is on: target goals, then goals.
     */
    @Override
    public void tick() {
        super.tick();
        if (!noAi && level() instanceof ServerLevel) {
            targetSelector.tick();
            goalSelector.tick();
        }
    }

    public boolean doHurtTarget(ServerLevel level, Entity target) {
        // Only the attack damage attribute is dealt here, without Minecraft's weapon bonuses or
        // knockback.
        return target.hurtServer(level, damageSources().mobAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    public boolean isWithinMeleeAttackRange(LivingEntity target) {
        return getAttackBoundingBox(0.0).intersects(target.getBoundingBox());
    }

    protected AABB getAttackBoundingBox(double epsilon) {
        return getBoundingBox().inflate(epsilon, 0.0, epsilon);
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putBoolean("NoAI", noAi);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        noAi = input.getBooleanOr("NoAI", false);
    }
}
