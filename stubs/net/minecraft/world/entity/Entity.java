// Stand-in for Minecraft's Entity: position, motion, rotations, synched and persistent data, save and load.
package net.minecraft.world.entity;

import java.util.Random;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int nextId;
    private final int id = ++nextId;
    private final EntityType<?> type;
    private final Level level;
    private final Random random = new Random();
    protected final SynchedEntityData entityData;
    private double x;
    private double y;
    private double z;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    private float xRot;
    private boolean invulnerable;
    private boolean removed;
    private int remainingFireTicks;
    private CompoundTag persistentData;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public int getId() {
        return id;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public Random getRandom() {
        return random;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double distanceToSqr(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    public float getBbWidth() {
        return type.getWidth();
    }

    public float getBbHeight() {
        return type.getHeight();
    }

    public AABB getBoundingBox() {
        double half = getBbWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + getBbHeight(), z + half);
    }

    /**
     * Forge's per-entity data, saved with the entity.
     */
    public CompoundTag getPersistentData() {
        if (persistentData == null) {
            persistentData = new CompoundTag();
        }
        return persistentData;
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean isOnFire() {
        return remainingFireTicks > 0 && !type.fireImmune();
    }

    public void setRemainingFireTicks(int ticks) {
        this.remainingFireTicks = ticks;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void discard() {
        removed = true;
        level.removeEntity(this);
    }

    public void tick() {
        // Only counts fire down in this stub, while Minecraft's Entity also hurts a burning entity
        // every second.
        if (remainingFireTicks > 0) {
            remainingFireTicks--;
        }
    }

    public SoundSource getSoundSource() {
        return SoundSource.NEUTRAL;
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        level.playSound(null, x, y, z, sound, getSoundSource(), volume, pitch);
    }

    public DamageSources damageSources() {
        return level.damageSources();
    }

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        return false;
    }

    public boolean ignoreExplosion(Explosion explosion) {
        return false;
    }

    public ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack) {
        // An empty stack still spawns an item here, while Minecraft returns null for it and also
        // sets a pickup delay.
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        level.addFreshEntity(item);
        return item;
    }

    public void startSeenByPlayer(ServerPlayer player) {
    }

    public void stopSeenByPlayer(ServerPlayer player) {
    }

    public void saveWithoutId(ValueOutput output) {
        // Position goes under three separate keys here, while Minecraft's Entity writes one Pos
        // list along with motion, rotation and other fields this stub leaves out.
        output.putDouble("X", x);
        output.putDouble("Y", y);
        output.putDouble("Z", z);
        output.putBoolean("Invulnerable", invulnerable);
        if (persistentData != null) {
            output.store("ForgeData", persistentData);
        }
        addAdditionalSaveData(output);
    }

    public void load(ValueInput input) {
        setPos(input.getDoubleOr("X", 0), input.getDoubleOr("Y", 0), input.getDoubleOr("Z", 0));
        invulnerable = input.getBooleanOr("Invulnerable", false);
        persistentData = input.read("ForgeData").orElse(null);
        readAdditionalSaveData(input);
    }

    protected void addAdditionalSaveData(ValueOutput output) {
    }

    protected void readAdditionalSaveData(ValueInput input) {
    }
}
