// Stand-in for Minecraft's LivingEntity: attributes, health, damage and death, effects and swinging.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraftforge.event.entity.living.LivingDamageEvent;

public abstract class LivingEntity extends Entity {
    private static final int SWING_DURATION = 6;
    private final AttributeSupplier attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new HashMap<>();
    private float health;
    private int swingTime;
    public boolean swinging;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.getSupplier(type);
        this.health = getMaxHealth();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.MOVEMENT_SPEED);
    }

    public double getAttributeValue(Attribute attribute) {
        return attributes.getValue(attribute);
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0f, Math.min(health, getMaxHealth()));
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public boolean isDeadOrDying() {
        return health <= 0.0f;
    }

    public boolean addEffect(MobEffectInstance effect) {
        // A new instance always replaces the old one here, while Minecraft merges it with the
        // active effect.
        activeEffects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean hasEffect(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    public MobEffectInstance getEffect(MobEffect effect) {
        return activeEffects.get(effect);
    }

    public void swing(InteractionHand hand) {
        swinging = true;
        swingTime = 0;
    }

    @Override
    public void tick() {
        super.tick();
        activeEffects.values().removeIf(effect -> !effect.tick());
        if (swinging && ++swingTime >= SWING_DURATION) {
            swinging = false;
        }
    }

    /**
     * Refused while invulnerable or dead; posts Forge's LivingDamageEvent before health drops, and
     * dies at 0 health.
     */
    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Armor, the hurt cooldown and other reductions are skipped in this stub, so the full
        // amount comes off health.
        if (isInvulnerable() || isDeadOrDying()) {
            return false;
        }
        LivingDamageEvent.BUS.post(new LivingDamageEvent(this));
        setHealth(health - amount);
        if (isDeadOrDying()) {
            die(source);
        }
        return true;
    }

    public void die(DamageSource source) {
        if (level() instanceof ServerLevel serverLevel) {
            dropCustomDeathLoot(serverLevel, source, true);
        }
        discard();
    }

    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        output.putDouble("Health", health);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        setHealth((float) input.getDoubleOr("Health", getMaxHealth()));
    }
}
