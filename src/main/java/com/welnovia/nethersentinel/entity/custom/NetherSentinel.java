/*
 * Defines a persistent boss mob, animated with GeckoLib, that shows a red health bar and a blue
 * shield bar to every player tracking it. tick() drives three timed phases through counters and
 * synced flags: a 95-tick invulnerable spawn sequence, a 73-tick scripted death that starts once
 * health sits at 1 and ends by dropping loot and discarding the entity, and a delayed explosion
 * read from persistent data. hurtServer pins a vulnerable, unshielded sentinel at 1 health instead
 * of letting a hit take it to 0. While shieldHealth is positive, hurtServer turns hits into shield
 * damage, ignores fire and repels arrows. The shield value is mirrored into persistent data, so it
 * is saved and restores the shield bar on load.
 */
package com.welnovia.nethersentinel.entity.custom;

import com.welnovia.nethersentinel.event.BattleEvent;
import com.welnovia.nethersentinel.event.NearestClosestPlayerGoal;
import com.welnovia.nethersentinel.init.InitItems;
import com.welnovia.nethersentinel.init.InitSounds;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.Animation;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;

public class NetherSentinel extends Monster implements GeoEntity {
    /**
     * Single cache shared by both animation controllers registered below; GeckoLib reads it
     * through getAnimatableInstanceCache().
     */
    private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    /**
     * Synced to clients so the animation predicate can pick the spawn clip. It starts true and is
     * cleared by tick() once the spawn sequence ends.
     */
    private static final EntityDataAccessor<Boolean> JUST_SPAWNED =
            SynchedEntityData.defineId(NetherSentinel.class, EntityDataSerializers.BOOLEAN);

    /**
     * Read only by the animation predicate. Nothing in this class sets it except setBurst, so the
     * burst clip plays whenever other code turns it on.
     */
    private static final EntityDataAccessor<Boolean> BURST =
            SynchedEntityData.defineId(NetherSentinel.class, EntityDataSerializers.BOOLEAN);

    /**
     * Counts the spawn sequence down from 95. It is not written to save data, so a sentinel
     * reloaded while justSpawned is still true restarts the full 95 ticks.
     */
    private float spawnTicks = 95;
    /**
     * Ticks left before the attack sound may play again.
     */
    private int attackSoundCooldown = 0;


    public NetherSentinel(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        // Together with removeWhenFarAway returning false, this keeps the boss from despawning.
        this.setPersistenceRequired();
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // These defaults apply to new entities; readAdditionalSaveData overrides JUST_SPAWNED for
        // entities loaded from disk.
        builder.define(JUST_SPAWNED, true);
        builder.define(BURST, false);
    }


    public void setBurst(boolean value) {
        this.entityData.set(BURST, value);
    }

    public boolean isBurst() {
        return this.entityData.get(BURST);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        compound.putBoolean("justSpawned", this.entityData.get(JUST_SPAWNED));
        // ShieldTime is copied from persistent data, which activateShield and damageShield keep
        // in sync with shieldHealth.
        compound.putInt("ShieldTime", this.getPersistentData().getInt("ShieldTime"));
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        if (compound.contains("justSpawned")) {
            this.entityData.set(JUST_SPAWNED, compound.getBoolean("justSpawned"));
        }
        // Only a saved shield above 0 rebuilds shieldHealth, the shield bar and the persistent
        // copy. A missing or zero value leaves shieldHealth at 0.
        if (compound.contains("ShieldTime")) {
            int shieldTime = compound.getInt("ShieldTime");
            if (shieldTime > 0) {
                visibleBarra(true);
                activateShield(shieldTime);
            }
        }
    }

    /**
     * Base attributes. A knockback resistance of 1 cancels knockback completely, and a step height
     * of 3 lets it walk up three-block rises.
     */
    public static AttributeSupplier setAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 430)
                .add(Attributes.ATTACK_DAMAGE, 10)
                .add(Attributes.MOVEMENT_SPEED, 0.3f)
                .add(Attributes.FOLLOW_RANGE, 25.8252f)
                .add(Attributes.EXPLOSION_KNOCKBACK_RESISTANCE, 1)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1)
                .add(Attributes.STEP_HEIGHT, 3)
                .add(Attributes.BURNING_TIME, 0.0)
                .build();
    }

    @Override
    protected void registerGoals() {
        // When goals compete for the same controls, the lower priority number is preferred.
        this.goalSelector.addGoal(2, new FloatGoal(this));
        this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.2D, true));
        this.goalSelector.addGoal(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.goalSelector.addGoal(5, new RandomLookAroundGoal(this));

        // Targets in this order: whoever hurt it (also alerting others), then players found by
        // NearestClosestPlayerGoal with 32 passed in, then iron golems.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this).setAlertOthers());
        this.targetSelector.addGoal(2, new NearestClosestPlayerGoal<>(this, 32));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Two controllers with zero-tick transitions run independently: one for the state-driven
        // body clips, and one so the attack swing is chosen apart from the body clip.
        AnimationController<NetherSentinel> controller = new AnimationController<>(this, "controller", 0, this::predicate);
        controllers.add(controller);
        AnimationController<NetherSentinel> attackController = new AnimationController<>(this, "attackController", 0, this::attackpredicate);
        controllers.add(attackController);
    }

    /**
     * Picks one body clip by priority: death (health at or below 1, matching the pin in
     * hurtServer), then burst, then spawn, then walk, else idle. Earlier checks shadow later ones,
     * so a sentinel reaching 1 health during its spawn shows the death clip.
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> tAnimationState) {
        if (this.getHealth() <= 1) {
            tAnimationState.getController().setAnimation(RawAnimation.begin().then("dead", Animation.LoopType.PLAY_ONCE));
            return PlayState.CONTINUE;
        }
        if (this.isBurst()) {
            tAnimationState.getController().setAnimation(RawAnimation.begin().then("burst", Animation.LoopType.PLAY_ONCE));
            return PlayState.CONTINUE;
        }
        if (this.entityData.get(JUST_SPAWNED)) {
            tAnimationState.getController().setAnimation(RawAnimation.begin().then("spawn", Animation.LoopType.PLAY_ONCE));
            return PlayState.CONTINUE;
        }
        if (tAnimationState.isMoving()) {
            tAnimationState.getController().setAnimation(RawAnimation.begin().then("walk", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }
        tAnimationState.getController().setAnimation(RawAnimation.begin().then("idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    private <T extends GeoAnimatable> PlayState attackpredicate(AnimationState<T> tAnimationState) {
        // Starts the attack clip only when this controller has stopped, then clears swinging so
        // the same swing does not restart it.
        if (this.swinging && tAnimationState.getController().getAnimationState().equals(AnimationController.State.STOPPED)) {
            tAnimationState.getController().forceAnimationReset();
            tAnimationState.getController().setAnimation(RawAnimation.begin().then("attack", Animation.LoopType.PLAY_ONCE));
            this.swinging = false;
        }

        return PlayState.CONTINUE;
    }

    private int idleSoundCooldown = 0;
    private int walkSoundCooldown = 0;
    /**
     * -1 means not dying; any other value is the number of ticks left in the death sequence.
     */
    private int deathCountdown = -1;

    @Override
    public void tick() {
        super.tick();
        // Updated every tick so the red bar follows health. At the pinned 1 of 430 health it shows
        // about 0.23%.
        bossEvent.setProgress(this.getHealth() / this.getMaxHealth());

        if (!this.level().isClientSide && this.level() instanceof ServerLevel serverLevel) {
            CompoundTag nbt = this.getPersistentData();
            // getLong yields 0 when the key is absent, so only a positive stored game time arms
            // the explosion. For example, 12000 fires on the first tick at or after game time
            // 12000, and removing the key stops it from repeating.
            long explosionTime = nbt.getLong("ExplosionTime");

            if (explosionTime > 0 && serverLevel.getGameTime() >= explosionTime) {
                BattleEvent.explodeAndSpawnBlaze(serverLevel, this);
                nbt.remove("ExplosionTime"); // Limpieza
            }
        }

        // After hurtServer pins a lethal hit, health at or below 1 is how that hit appears here.
        // Starting only from -1 makes this run once. AI is switched off and invulnerability set so
        // the body stays put through the death clip.
        if (this.getHealth() <= 1 && deathCountdown == -1) {
            deathCountdown = 73;
            this.setNoAi(true);
            this.setInvulnerable(true);
            this.playSound(InitSounds.SENTINEL_DEAD.get(), 1.0F, 1.0F);
        }

        // The countdown is decremented on the same tick it is set, so 73 becomes 72 at once and
        // the entity is removed on the 73rd tick, counting that first one.
        if (deathCountdown != -1) {
            deathCountdown--;

            if (deathCountdown <= 0) {
                // Item drops are created only on the server at the entity's position, while
                // discard runs on whichever side is ticking.
                if (!this.level().isClientSide && this.level() instanceof ServerLevel serverLevel) {
                    serverLevel.addFreshEntity(new ItemEntity(
                            serverLevel,
                            this.getX(), this.getY(), this.getZ(),
                            new ItemStack(InitItems.SENTINEL_TUSK.get())
                    ));
                    serverLevel.addFreshEntity(new ItemEntity(
                            serverLevel,
                            this.getX(), this.getY(), this.getZ(),
                            new ItemStack(InitItems.INFECTED_WART.get())
                    ));
                }
                this.discard();
            }
        }


        if (this.entityData.get(JUST_SPAWNED)) {
            // spawnTicks equals 95 only on the first spawn tick, so invulnerability and the awake
            // sound happen once. AI is forced off on every tick until the count reaches 0 after 95
            // ticks.
            if (spawnTicks == 95) {
                this.setInvulnerable(true);
                this.playSound(InitSounds.SENTINEL_AWAKE.get(), 1.0F, 1.0F);
            }
            this.setNoAi(true);
            spawnTicks--;

            if (spawnTicks <= 0) {
                this.entityData.set(JUST_SPAWNED, false);
                this.setInvulnerable(false);
                this.setNoAi(false);
            }
        }

        // The attack sound plays at most once every 20 ticks while the sentinel swings with a
        // target set.
        if (this.getTarget() != null && this.swinging) {
            if (this.attackSoundCooldown <= 0) {
                float pitch = 0.8F + this.getRandom().nextFloat() * 0.4F; // pitch de 0.8 a 1.2
                this.playSound(InitSounds.SENTINEL_ATTACK.get(), 1.0F, pitch);
                this.attackSoundCooldown = 20;
            }
        }

        if (attackSoundCooldown > 0) {
            attackSoundCooldown--;
        }

        // A squared speed below 0.01 (under 0.1 blocks per tick) counts as standing still. The
        // cooldowns are post-decremented inside the test, so after a reset to 80 the idle sound
        // repeats every 81 still ticks and the run sound every 201 moving ticks. Each cooldown
        // counts down only while the sentinel is in its own state.
        double movementSpeed = this.getDeltaMovement().lengthSqr();
        if (movementSpeed < 0.01) {
            if (idleSoundCooldown-- <= 0) {
                this.playSound(InitSounds.SENTINEL_IDLE.get(), 1.0F, 1.0F);
                idleSoundCooldown = 80;
            }
        }

        if (movementSpeed >= 0.01) {
            if (walkSoundCooldown-- <= 0) {
                this.playSound(InitSounds.SENTINEL_RUN.get(), 2.0F, 1.0F);
                walkSoundCooldown = 200;
            }
        }
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource damageSource, boolean recentlyHit) {
        // On the normal death path, one wart and one tusk are added on top of the standard drops.
        super.dropCustomDeathLoot(level, damageSource, recentlyHit);
        spawnAtLocation(level, new ItemStack(InitItems.INFECTED_WART.get()));
        spawnAtLocation(level, new ItemStack(InitItems.SENTINEL_TUSK.get()));
    }

    /**
     * Players are added as they start tracking the entity and removed as they stop.
     */
    private final ServerBossEvent bossEvent = new ServerBossEvent(
            Component.literal("Nether Sentinel"),
            BossEvent.BossBarColor.RED,
            BossEvent.BossBarOverlay.PROGRESS
    );

    @Override
    public void startSeenByPlayer(ServerPlayer player) {
        super.startSeenByPlayer(player);
        bossEvent.addPlayer(player);
        // Shield bar visibility is set from the current shieldHealth before the player is added,
        // so a newly tracking player sees the bar only while a shield is up.
        if (shieldHealth <= 0) {
            shieldBossBar.setVisible(false);
        } else {
            shieldBossBar.setVisible(true);
        }
        shieldBossBar.addPlayer(player);
    }

    @Override
    public void stopSeenByPlayer(ServerPlayer player) {
        super.stopSeenByPlayer(player);
        bossEvent.removePlayer(player);
        shieldBossBar.removePlayer(player);
    }

    @Override
    public void die(DamageSource damageSource) {
        super.die(damageSource);
        // Clears the health bar's viewers at once; shield-bar viewers are removed in
        // stopSeenByPlayer.
        bossEvent.removeAllPlayers();
    }

    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        return false; // Siempre permanece incluso si está lejos del jugador
    }

    @Override
    public boolean ignoreExplosion(Explosion explosion) {
        // Returning true makes explosions skip this entity entirely.
        return true;
    }

    /**
     * A hit that would drop a vulnerable, unshielded sentinel's health to 0 or below instead pins
     * it at 1 and is cancelled; this triggers the scripted death in tick().
     */
    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // PROTECCIÓN: No permitir que la vida baje a 0 o menos
        if (!this.isInvulnerable() && shieldHealth <= 0 && this.getHealth() - amount <= 0.0F) {
            this.setHealth(1.0F); // Mantener 1 de vida
            return false; // Cancelar el daño completamente
        }
        // The lethal check above requires shieldHealth <= 0, so shielded hits land here. Fire
        // damage is ignored, and arrows bounce back without costing shield. Every other hit costs
        // shield equal to the damage truncated to int: 7.9 costs 7 and 0.5 costs nothing.
        // Returning false means the sentinel itself is not hurt.
        if (shieldHealth > 0) {
            String msgId = source.getMsgId();
            if (source.is(DamageTypeTags.IS_FIRE) || "lava".equals(msgId) || "inFire".equals(msgId) || "onFire".equals(msgId)) {
                return false;
            } else if (source.getDirectEntity() instanceof AbstractArrow arrow) {
                repelerFlecha(arrow);
                this.addEffect(new MobEffectInstance(MobEffects.GLOWING, 10, 0));
                this.level().playSound(null, this.getX(), this.getY(), this.getZ(),
                        SoundEvents.ITEM_BREAK, this.getSoundSource(), 1.0F, 1.0F);
                return false;
            }
            this.level().playSound(null, this.getX(), this.getY(), this.getZ(),
                    SoundEvents.TRIDENT_RETURN, this.getSoundSource(), 1.5F, 0.5F);
            this.addEffect(new MobEffectInstance(MobEffects.GLOWING, 10, 0));
            damageShield((int) amount);
            return false;
        }
        // Unshielded hits that are not lethal, and any hit while invulnerable, go through normal
        // damage handling.
        return super.hurtServer(level, source, amount);
    }

    /**
     * Sends the arrow horizontally away from the sentinel at twice its speed. If the arrow shares
     * the sentinel's X and Z, normalize yields a zero vector and the arrow stops.
     */
    private void repelerFlecha(AbstractArrow flecha) {
        // Obtener la velocidad actual de la flecha
        Vec3 direccionOriginal = flecha.getDeltaMovement();

        // Dirección horizontal desde el sentinel hacia la flecha
        Vec3 direccionDesdeSentinel = new Vec3(
                flecha.getX() - this.getX(),
                0,
                flecha.getZ() - this.getZ()
        ).normalize();

        // Nueva velocidad: esa dirección con el doble de la rapidez original
        Vec3 direccionRebote = direccionDesdeSentinel.scale(direccionOriginal.length() * 2.0);

        // Establecer la nueva velocidad de la flecha
        flecha.setDeltaMovement(direccionRebote);

        // Actualizar la rotación de la flecha
        flecha.setYRot(flecha.getYRot() + 180.0F); // Rotar 180 grados en el eje Y
        flecha.setXRot(-flecha.getXRot()); // Invertir el ángulo vertical

        // Marcar la flecha con impulso
        flecha.hasImpulse = true;
    }

    /**
     * 0 means no shield. maxShieldHealth only scales the bar: a shield of 60 shows 0.6 progress.
     */
    private int shieldHealth = 0;
    private int maxShieldHealth = 100;

    private final ServerBossEvent shieldBossBar = new ServerBossEvent(
            Component.literal("Sentinel Shield"),
            BossEvent.BossBarColor.BLUE,
            BossEvent.BossBarOverlay.PROGRESS
    );

    /**
     * Mirrors the value into persistent data so addAdditionalSaveData saves it. It leaves bar
     * visibility alone, which visibleBarra or startSeenByPlayer sets.
     */
    public void activateShield(int shieldValue) {
        this.shieldHealth = shieldValue;
        this.getPersistentData().putInt("ShieldTime", shieldValue);
        shieldBossBar.setProgress((float) shieldHealth / maxShieldHealth);
    }

    public void damageShield(int damage) {
        // Clamped at 0: a 30-point shield hit for 45 drops to 0, which hides the bar and makes
        // hurtServer's lethal check apply again.
        this.shieldHealth = Math.max(0, this.shieldHealth - damage);
        this.getPersistentData().putInt("ShieldTime", shieldHealth);

        shieldBossBar.setProgress((float) shieldHealth / maxShieldHealth);

        if (shieldHealth == 0) {
            shieldBossBar.setVisible(false);
        }
    }

    public void visibleBarra(boolean visible) {
        shieldBossBar.setVisible(visible);
    }

    /**
     * Widens the melee reach box by 2.5 blocks on each horizontal side and 2 blocks above and
     * below, adding 5 blocks of width and 4 of height around the body.
     */
    @Override
    protected AABB getAttackBoundingBox() {
        // Obtenemos el hitbox original de la entidad
        AABB aabb = this.getBoundingBox();
        // "Inflamos" el hitbox: X, Y, Z.
        return aabb.inflate(2.5D, 2.0D, 2.5D);
    }
}
