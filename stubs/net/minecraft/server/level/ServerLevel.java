// Stand-in for Minecraft's ServerLevel: ticks, explosions, particles, saved data, and a save that a new level reads back.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class ServerLevel extends Level {
    /**
     * Every explosion and particle burst in this level, in order.
     */
    public final List<Explosion> explosions = new ArrayList<>();
    public final List<Particles> particles = new ArrayList<>();
    private final CompoundTag save;
    private final DimensionDataStorage dataStorage;

    public ServerLevel() {
        this(new CompoundTag());
    }

    /**
     * Opens the level kept in save: its game time, saved data and entities.
     */
    public ServerLevel(CompoundTag save) {
        this.save = save;
        this.dataStorage = new DimensionDataStorage(save);
        this.gameTime = save.getLong("Time").orElse(0L);
        CompoundTag entities = save.getCompound("Entities").orElseGet(CompoundTag::new);
        for (String key : entities.keySet()) {
            CompoundTag tag = entities.getCompound(key).orElseThrow();
            EntityType.byString(tag.getString("id").orElseThrow()).ifPresent(type -> {
                Entity entity = type.create(this, EntitySpawnReason.LOAD);
                entity.load(new ValueInput(tag));
                addFreshEntity(entity);
            });
        }
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    /**
     * Advances the game time and ticks every entity, players too.
     */
    public void tick() {
        gameTime++;
        for (Entity entity : getAllEntities()) {
            if (!entity.isRemoved()) {
                entity.tick();
            }
        }
    }

    /**
     * Writes the game time, the dirty saved data and every entity but the players to the save.
     */
    public void save() {
        dataStorage.saveAndJoin();
        save.putLong("Time", gameTime);
        CompoundTag entities = new CompoundTag();
        for (Entity entity : getAllEntities()) {
            if (!(entity instanceof Player)) {
                CompoundTag tag = new CompoundTag();
                tag.putString("id", EntityType.getKey(entity.getType()).toString());
                entity.saveWithoutId(new ValueOutput(tag));
                entities.put(String.valueOf(entities.keySet().size()), tag);
            }
        }
        save.put("Entities", entities);
    }

    /**
     * Hurts each living entity within twice the radius, less the farther it is, unless it ignores
     * explosions.
     */
    public void explode(Entity source, double x, double y, double z, float radius, Level.ExplosionInteraction interaction) {
        Explosion explosion = new Explosion(source, x, y, z, radius);
        explosions.add(explosion);
        for (Entity entity : getAllEntities()) {
            double distance = Math.sqrt(Math.pow(entity.getX() - x, 2) + Math.pow(entity.getY() - y, 2) + Math.pow(entity.getZ() - z, 2));
            if (entity instanceof LivingEntity living && distance <= radius * 2 && !living.ignoreExplosion(explosion)) {
                // Linear in distance and blind to cover, while Minecraft scales by block exposure
                // and uses (d*d+d)/2.
                float damage = (float) ((1.0 - distance / (radius * 2)) * radius * 7.0 + 1.0);
                living.hurtServer(this, damageSources().explosion(source), damage);
            }
        }
    }

    public int sendParticles(SimpleParticleType type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        particles.add(new Particles(type, x, y, z, count));
        // Returns count, while Minecraft returns how many players the particles reached.
        return count;
    }

    public record Particles(SimpleParticleType type, double x, double y, double z, int count) {
    }
}
