package com.welnovia.nethersentinel.entity.custom;

import com.welnovia.nethersentinel.event.BattleEvent;
import com.welnovia.nethersentinel.event.NearestClosestPlayerGoal;
import com.welnovia.nethersentinel.init.InitItems;
import com.welnovia.nethersentinel.init.InitSounds;

import net.minecraft.core.particles.ParticleTypes;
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
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.animatable.manager.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.animation.object.LoopType;
import software.bernie.geckolib.animation.object.PlayState;
import software.bernie.geckolib.animation.state.AnimationTest;

/**
 * GeckoLib-powered Nether Sentinel boss monster.
 *
 * <p>Each sentinel owns a persistent NBT payload for shield progress and delayed
 * explosion data, exposes a server boss bar, plays animation controllers, and reacts to
 * player/projectile interactions through vanilla entity/attributes hooks.</p>
 */
public class NetherSentinelEntity extends Monster implements GeoEntity {

    /**
     * GeckoLib needs one cache per entity instance, which holds that entity's controller playback
     * state.
     */
    private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    /**
     * Controls the entrance animation and temporary spawn invulnerability.
     */
    private static final EntityDataAccessor<Boolean> JUST_SPAWNED =
            SynchedEntityData.defineId(NetherSentinelEntity.class, EntityDataSerializers.BOOLEAN);

    /**
     * Plays the burst animation while set.
     */
    private static final EntityDataAccessor<Boolean> BURST =
            SynchedEntityData.defineId(NetherSentinelEntity.class, EntityDataSerializers.BOOLEAN);

    /**
     * Runtime mirror of the persistent shield points used to render and reduce damage.
     */
    private int shieldHealth = 0;

    /**
     * Shield value that corresponds to a full shield bar.
     */
    private int maxShieldHealth = 100;

    /**
     * Remaining ticks of the entrance sequence.
     */
    private float spawnTicks = 95; //Tick de aparicion

    /**
     * Ticks left before the attack sound can play again.
     */
    private int attackSoundCooldown = 0;

    /**
     * Persistence is set at construction, so even freshly spawned sentinels are never despawned by
     * distance or chunk rules.
     */
    public NetherSentinelEntity(EntityType<NetherSentinelEntity> entityType, Level level) {
        super(entityType, level);
        this.setPersistenceRequired();
    }

    /**
     * Creates the boss attributes used by the Nether Sentinel.
     *
     * <p>The entity is intentionally tanky, has no fall damage, and avoids environmental
     * knockback/burn side-effects through attributes.</p>
     *
     * @return the attribute builder for the sentinel
     */
    public static AttributeSupplier.Builder createAttributes() {
        // With both knockback resistances at 1.0 the sentinel does not move from hits or blasts.
        // Fall damage multiplier 0 removes fall damage, and step height 3 lets it walk up
        // three-block ledges.
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 430)
                .add(Attributes.ATTACK_DAMAGE, 10.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.3F)
                .add(Attributes.FOLLOW_RANGE, 25.8252f)
                .add(Attributes.EXPLOSION_KNOCKBACK_RESISTANCE, 1.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0D)
                .add(Attributes.STEP_HEIGHT, 3.0D)
                .add(Attributes.BURNING_TIME, 0.0D)
                .add(Attributes.FALL_DAMAGE_MULTIPLIER,0.0D);
    }

    /**
     * @return the controller cache used by GeckoLib to preserve playback state per entity
     */
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /**
     * Registers the idle/walk/scripted controller and a one-shot attack trigger.
     *
     * @param controllers GeckoLib controller registrar
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Transition length 0 means clips switch at once, with no blending between them.
        AnimationController<NetherSentinelEntity> controller =
                new AnimationController<>("controller", 0, this::predicate);
        controllers.add(controller);

        // This controller always continues but plays nothing until the attack clip is triggered by
        // name from doHurtTarget.
        AnimationController<NetherSentinelEntity> attackController =
                new AnimationController<>("attackController", 0, state -> PlayState.CONTINUE);
        attackController.triggerableAnim("attack", RawAnimation.begin().then("attack", LoopType.PLAY_ONCE));
        controllers.add(attackController);
    }

    /**
     * Selects a core animation based on sentinel life-cycle state.
     *
     * <p>Death and burst override movement; spawning overrides idle/walk; walking is used only
     * if no higher-priority scripted state is active.</p>
     *
     * @param animationTest current GeckoLib animation state
     * @return {@link PlayState#CONTINUE} after replacing the controller animation
     */
    private PlayState predicate(AnimationTest<NetherSentinelEntity> animationTest) {
        // This checks health at or below 1 rather than 0, because hurtServer clamps lethal damage
        // to 1 health, which keeps the death clip playing.
        if (this.getHealth() <= 1f) { // mejor que == 0 para que alcance a reproducir la anim
            animationTest.controller().setAnimation(RawAnimation.begin().then("dead", LoopType.PLAY_ONCE));
            return PlayState.CONTINUE;
        }
        // Checks run in priority order: death, then burst, then spawn, then movement. Moving a
        // check changes which clip wins when several states hold at once.
        if (isBurst()) {
            animationTest.controller().setAnimation(RawAnimation.begin().then("burst", LoopType.PLAY_ONCE));
            return PlayState.CONTINUE;
        }
        if (this.entityData.get(JUST_SPAWNED)) {
            animationTest.controller().setAnimation(RawAnimation.begin().then("spawn", LoopType.PLAY_ONCE));
            return PlayState.CONTINUE;
        }

        if (animationTest.isMoving()) {
            animationTest.controller().setAnimation(RawAnimation.begin().then("walk", LoopType.LOOP));
            return PlayState.CONTINUE;
        }
        animationTest.controller().setAnimation(RawAnimation.begin().then("idle", LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    /**
     * Apply vanilla damage and trigger the GeckoLib attack clip.
     *
     * @param level server level provided by Minecraft
     * @param target melee target currently inside attack range
     * @return whether vanilla accepted the hit
     */
    @Override
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        // The attack clip is triggered whether or not the hit landed, so misses still animate.
        boolean hurt = super.doHurtTarget(level, target);
        triggerAnim("attackController", "attack");
        return hurt;
    }

    public boolean isBurst() {
        return this.entityData.get(BURST);
    }

    public void setBurst(boolean burst) {
        this.entityData.set(BURST, burst);
    }

    /**
     * Both flags are synced to clients so the animation predicate reads the same state there. A
     * new sentinel starts with JUST_SPAWNED true.
     */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(JUST_SPAWNED, true);
        builder.define(BURST, false);
    }


    /**
     * Persists the spawn state and the remaining shield time.
     *
     * @param compound save data being serialized by Minecraft/Forge
     */
    @Override
    public void addAdditionalSaveData(ValueOutput compound) {
        super.addAdditionalSaveData(compound);
        // Saving this flag means a sentinel unloaded mid-entrance resumes the spawn lock when it
        // loads again.
        compound.putBoolean("justSpawned", this.entityData.get(JUST_SPAWNED));

        // The shield value lives in Forge persistent data. It is copied here into the save output
        // so readAdditionalSaveData can restore it.
        compound.putInt("ShieldTime", getPersistentData().getInt("ShieldTime").orElse(0));
    }

    /**
     * Restores persisted sentinel fields after an entity has been loaded from disk.
     *
     * @param compound save data being deserialized by Minecraft/Forge
     */
    @Override
    public void readAdditionalSaveData(ValueInput compound) {
        super.readAdditionalSaveData(compound);

        // Older saves without the key load as already spawned, so they never replay the entrance.
        boolean justSpawned = compound.getBooleanOr("justSpawned", false);
        this.entityData.set(JUST_SPAWNED, justSpawned);

        // A zero or missing value leaves the shield off. A positive value shows the shield bar and
        // restores the shield points.
        compound.getInt("ShieldTime").ifPresent(shieldTime -> {
            if (shieldTime > 0) {
                visibleBarra(true);
                activateShield(shieldTime);
            }
        });
    }

    public void visibleBarra(boolean flag) {
        this.shieldBossBar.setVisible(flag);
    }

    /**
     * Activates the shield with the given points and mirrors them into the boss bar.
     *
     * @param shieldValue amount of shield points absorbed before health damage
     */
    public void activateShield(int shieldValue) {
        // Sets both the runtime field and persistent data, so the shield value survives a save.
        this.shieldHealth = shieldValue;
        getPersistentData().putInt("ShieldTime", shieldValue);
        // The shield value is not capped at maxShieldHealth. For example, a value of 150 gives a
        // progress of 1.5.
        this.shieldBossBar.setProgress((float) shieldHealth / maxShieldHealth);
    }

    private final ServerBossEvent shieldBossBar = new ServerBossEvent(
            Component.literal("Sentinel Shield"),
            BossEvent.BossBarColor.BLUE,
            BossEvent.BossBarOverlay.PROGRESS
    );

    /**
     * Registers movement, melee, and targeting goals.
     */
    protected void registerGoals() {
        // A lower number means higher priority, so melee attack at 1 is picked before floating at
        // 2.
        this.goalSelector.addGoal(2, new FloatGoal(this));
        this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.2, true));
        this.goalSelector.addGoal(4, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.goalSelector.addGoal(5, new RandomLookAroundGoal(this));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this).setAlertOthers());
        // 32 blocks is passed to the goal, while the follow range attribute is about 25.8.
        this.targetSelector.addGoal(2, new NearestClosestPlayerGoal(this, 32));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
    }


    private int idleSoundCooldown = 0;
    private int walkSoundCooldown = 0;
    private int deathCountdown = -1;


    /**
     * Runs per-tick boss behavior including the timed explosion, death timing, spawn lock,
     * attack sounds, idle sounds, run sounds, and boss-bar synchronization.
     */
    @Override
    public void tick() {
        super.tick();
        // Updated every tick on both sides, but only the server boss event sends the health bar to
        // players.
        this.bossEvent.setProgress(this.getHealth() / this.getMaxHealth());

        if(!this.level().isClientSide() && this.level() instanceof ServerLevel serverLevel){
            CompoundTag nbt = this.getPersistentData();
            long explosionTime = nbt.getLong("ExplosionTime").orElse(0L);
            // ExplosionTime is an absolute game time. The key is removed after the explosion, so
            // it fires only once.
            if (explosionTime > 0 && serverLevel.getGameTime() >= explosionTime) {
                BattleEvent.explodeAndSpawnBlaze(serverLevel, this);

                nbt.remove("ExplosionTime"); // Borra el timer
            }
        }

        // The -1 sentinel value makes this block run once. The entity then freezes and turns
        // invulnerable for 73 ticks before it is removed.
        if (this.getHealth() <= 1.0F && deathCountdown == -1) {
            deathCountdown = 73;
            this.setNoAi(true);
            this.setInvulnerable(true);

            // Sonido de muerte
            this.playSound(InitSounds.SENTINEL_DEAD.get(), 1.0F, 1.0F);
        }

        if (deathCountdown != -1) {
            deathCountdown--;
            if (deathCountdown <= 0) {
                if (!this.level().isClientSide() && this.level() instanceof ServerLevel serverLevel) {
                    // Drops are spawned by hand here because discard() skips the normal death
                    // path. dropCustomDeathLoot would only run if die() were reached another way.
                    serverLevel.addFreshEntity(new ItemEntity(serverLevel, this.getX(), this.getY(), this.getZ(), new ItemStack(InitItems.SENTINEL_TUSK.get())));
                    serverLevel.addFreshEntity(new ItemEntity(serverLevel, this.getX(), this.getY(), this.getZ(), new ItemStack(InitItems.INFECTED_WART.get())));
                }
                this.discard();
            }
        }

        if (this.entityData.get(JUST_SPAWNED)) {

            // The exact value 95 is seen only on the first entrance tick, so the awake sound and
            // invulnerability are applied once.
            if (this.spawnTicks == 95.0F) {
                this.setInvulnerable(true);
                this.playSound(InitSounds.SENTINEL_AWAKE.get(), 1.0F, 1.0F);
            }
            // AI stays off for every tick of the entrance. For example, 95 ticks is about 4.75
            // seconds at 20 ticks per second.
            this.setNoAi(true);
            this.spawnTicks -= 1.0F;
            if (this.spawnTicks <= 0) {
                this.entityData.set(JUST_SPAWNED, false);
                this.setInvulnerable(false);
                this.setNoAi(false);
            }
        }

        // The attack sound plays at most once per 20 ticks, with its pitch drawn from the range
        // 0.8 to 1.2.
        if (this.getTarget() != null && this.swinging && attackSoundCooldown <= 0) {
            float pitch = 0.8f + this.getRandom().nextFloat() * 0.4f;
            this.playSound(InitSounds.SENTINEL_ATTACK.get(), 1.0F, pitch);
            attackSoundCooldown = 20;
        }
        if (attackSoundCooldown > 0) {
            attackSoundCooldown--;
        }

        // This is the squared length of the full 3D velocity, including vertical motion, so 0.01
        // means a speed of 0.1.
        double movementSpeed = this.getDeltaMovement().lengthSqr();

        // The cooldown is only decremented while the sentinel is still, so moving pauses the idle
        // sound timer.
        if (movementSpeed < 0.01 && idleSoundCooldown-- <= 0) {
            this.playSound(InitSounds.SENTINEL_IDLE.get(), 1.0F, 1.0F);
            idleSoundCooldown = 80; // 4 segundos
        }

        if (movementSpeed >= 0.01 && walkSoundCooldown-- <= 0) {
            this.playSound(InitSounds.SENTINEL_RUN.get(), 2.0F, 1.0F);
            walkSoundCooldown = 200; // 10 segundos
        }

    }

    private final ServerBossEvent bossEvent = new ServerBossEvent(
            Component.literal("Nether Sentinel"),
            BossEvent.BossBarColor.RED,
            BossEvent.BossBarOverlay.PROGRESS
    );

    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource damageSource, boolean recentlyHit) {
        super.dropCustomDeathLoot(level, damageSource, recentlyHit);
        this.spawnAtLocation(level, new ItemStack(InitItems.INFECTED_WART.get()));
        this.spawnAtLocation(level, new ItemStack(InitItems.SENTINEL_TUSK.get()));
    }



    @Override
    public void startSeenByPlayer(ServerPlayer serverPlayer) {
        super.startSeenByPlayer(serverPlayer);
        this.bossEvent.addPlayer(serverPlayer);

        // Whether the shield bar is visible is decided from shieldHealth each time a new player
        // starts tracking.
        if (shieldHealth <= 0) {
            shieldBossBar.setVisible(false);
        }else{
            shieldBossBar.setVisible(true);
        }
        shieldBossBar.addPlayer(serverPlayer);
    }

    @Override
    public void stopSeenByPlayer(ServerPlayer serverPlayer) {
        super.stopSeenByPlayer(serverPlayer);
        this.bossEvent.removePlayer(serverPlayer);
        shieldBossBar.removePlayer(serverPlayer);
    }

    @Override
    public void die(DamageSource damageSource) {
        super.die(damageSource);
        // Only the health bar is cleared here. Shield bar viewers are removed one by one in
        // stopSeenByPlayer.
        this.bossEvent.removeAllPlayers();
    }

    @Override
    public boolean removeWhenFarAway(double distanceToPlayer) {
        return false; // nunca se despawnea
    }

    @Override
    public boolean ignoreExplosion(Explosion explosion) {
        return true; // Ignora las explosiones
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {

        // Punto crítico: si el daño es suficiente para matar
        if (!this.isInvulnerable() && shieldHealth <= 0 && this.getHealth() - amount <= 0.0F) {
            // Damage that would kill a vulnerable, unshielded sentinel never gets through. Health
            // is pinned at 1, and the death countdown in tick then takes over.
            this.setHealth(1.0F); // Evitamos morir directamente
            return false;         // Y anulamos cualquier efecto de hurt
        }

        // While the shield is up, all damage returns false. Fire is fully ignored, and arrows are
        // repelled without reducing the shield.
        if(shieldHealth > 0 ){
            String type = source.getMsgId();
            // These message ids are checked besides the fire tag to catch damage sources that
            // report only by name.
            if (source.is(DamageTypeTags.IS_FIRE) || "lava".equals(type) || "inFire".equals(type) || "onFire".equals(type)) {
                return false;
            }
            if(source.getDirectEntity() instanceof AbstractArrow arrow){
                repelerFlecha(arrow);
                this.addEffect(new MobEffectInstance(MobEffects.GLOWING, 10, 0));
                // Partículas de fuego negro (ashes)
                level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME,
                        this.getX(), this.getY() + (this.getBbHeight() * 0.2), this.getZ(),
                        40, 1.2, 1.0, 1.2, 0.02); // mayor área y altura

                // Partículas de fuego normal, algo más densas
                level.sendParticles(ParticleTypes.FLAME,
                        this.getX(), this.getY() + (this.getBbHeight() * 0.2), this.getZ(),
                        20, 1.0, 0.8, 1.0, 0.01); // menor cantidad pero más altas
                // Sonido de ataque tipo carga/quemada
                this.level().playSound(null, this.getX(), this.getY(), this.getZ(), SoundEvents.ITEM_BREAK, this.getSoundSource(), 1.0F, 1.0F);
                return false;
            }else{
                // Sonido o partículas si se quiere
                this.level().playSound(null, this.getX(), this.getY(), this.getZ(), SoundEvents.TRIDENT_RETURN, this.getSoundSource(), 1.5F, 0.5F);
                this.addEffect(new MobEffectInstance(MobEffects.GLOWING, 10, 0));
                // Partículas de fuego negro (ashes)
                level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME,
                        this.getX(), this.getY() + (this.getBbHeight() * 0.2), this.getZ(),
                        40, 1.2, 1.0, 1.2, 0.02); // mayor área y altura

                // Partículas de fuego normal, algo más densas
                level.sendParticles(ParticleTypes.FLAME,
                        this.getX(), this.getY() + (this.getBbHeight() * 0.2), this.getZ(),
                        20, 1.0, 0.8, 1.0, 0.01); // menor cantidad pero más altas
            }

            // The float amount is truncated, so hits below 1 do not reduce the shield.
            damageShield((int) amount);
            return false;

        }
        return super.hurtServer(level, source, amount);
    }

    public void damageShield(int daño) {
        // Clamped at 0, and the bar is hidden once the shield is used up.
        this.shieldHealth = Math.max(0, this.shieldHealth - daño);
        getPersistentData().putInt("ShieldTime", this.shieldHealth);
        this.shieldBossBar.setProgress((float) this.shieldHealth / maxShieldHealth);
        if (this.shieldHealth == 0) {
            shieldBossBar.setVisible(false);
        }
    }

    /**
     * Sends the arrow away from the sentinel's center on the horizontal plane, at twice its
     * incoming speed, and flips its rotation to match.
     */
    private void repelerFlecha(AbstractArrow flecha) {
        // Calcula la dirección original de la flecha
        Vec3 direccionOriginal = flecha.getDeltaMovement();

        // Calcula la dirección desde el centro del mob (Sentinel) hacia la flecha
        Vec3 direccionDesdeSentinel = new Vec3(flecha.getX() - getX(), 0, flecha.getZ() - getZ()).normalize();

        // Magnitud de rebote (podés jugar con esto)
        double velocidadRebote = direccionOriginal.length() * 2.0;

        // Vector de rebote en la dirección contraria al Sentinel
        Vec3 direccionRebote = direccionDesdeSentinel.scale(velocidadRebote);

        // Actualiza el movimiento de la flecha
        flecha.setDeltaMovement(direccionRebote);

        // Ajusta rotación para que visualmente se vea correcto
        flecha.setYRot(flecha.getYRot() + 180);
        flecha.setXRot(-flecha.getXRot());
    }

    @Override
    protected AABB getAttackBoundingBox(double epsilon) {
        // The melee hitbox is widened by 2.5 blocks on each horizontal side and 2 blocks
        // vertically.
        AABB base = super.getAttackBoundingBox(epsilon);
        return base.inflate(2.5, 2.0, 2.5); // Aumenta el alcance: horizontal 2.5, vertical 2.0
    }


}
