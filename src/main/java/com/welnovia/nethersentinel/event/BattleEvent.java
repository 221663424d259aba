package com.welnovia.nethersentinel.event;

import com.welnovia.nethersentinel.entity.custom.NetherSentinelEntity;
import com.welnovia.nethersentinel.init.InitSounds;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Runs only when the sentinel takes damage, so a scheduled explosion fires on the first hit after
 * its time is reached, not exactly two seconds later.
 */
@Mod.EventBusSubscriber
public class BattleEvent {

    // Umbrales de vida que disparan cada fase de explosión
    private static final List<Integer> HEALTH_THRESHOLDS = List.of(
            323,
            215,
            108
    );

    @SubscribeEvent
    public static void sentinelBattle(LivingDamageEvent event) {
        LivingEntity entidad = event.getEntity();

        // Only server-side sentinels are handled; the NBT markers live on the server copy of the
        // entity.
        if (!(entidad instanceof NetherSentinelEntity sentinel) || !(entidad.level() instanceof ServerLevel serverLevel)) {
            return;
        }

        CompoundTag nbt = sentinel.getPersistentData();

        // Verificar si hay una explosión programada
        long explosionTime = nbt.getLong("ExplosionTime").orElse(0L);
        // Zero means nothing is scheduled; the marker is removed after firing so the explosion
        // happens once per stage.
        if (explosionTime > 0 && serverLevel.getGameTime() >= explosionTime) {
            // Realizar la explosión y spawnear blazes después del retraso de 2 segundos
            explodeAndSpawnBlaze(serverLevel, sentinel);
            nbt.remove("ExplosionTime"); // Limpiar el marcador de tiempo
        }

        float currentHealth = sentinel.getHealth();
        // LastStage counts thresholds already crossed (0 to 3); starting the loop there means each
        // threshold triggers at most once.
        int lastStage = nbt.getInt("LastStage").orElse(0);

        // Verificar si la salud ha cruzado un umbral
        for (int i = lastStage; i < HEALTH_THRESHOLDS.size() && !nbt.contains("ExplosionTime"); i++) {
            // Health is compared before this hit's damage is applied, and break allows one stage
            // per hit, so a big hit that skips 323 and 215 advances only one stage now and the
            // next on later hits, once no explosion is pending.
            if (currentHealth < HEALTH_THRESHOLDS.get(i)) {
                scheduleExplosion(serverLevel, sentinel);
                // Stored as i + 1 so the next search starts past this threshold; at 3 the loop
                // never runs again.
                nbt.putInt("LastStage", i + 1); // Actualizar el estado en NBT
                break;
            }
        }
    }

    /**
     * Three blazes: two at 2 blocks east and west, one 2 blocks above, all relative to the
     * sentinel's current position.
     */
    private static void spawnBlaze(ServerLevel serverLevel, NetherSentinelEntity sentinel) {
        // Crear y añadir blazes al nivel del servidor
        Blaze blaze1 = new Blaze(EntityType.BLAZE, serverLevel);
        Blaze blaze2 = new Blaze(EntityType.BLAZE, serverLevel);
        Blaze blaze3 = new Blaze(EntityType.BLAZE, serverLevel);

        blaze1.setPos(sentinel.getX() + 2.0, sentinel.getY() + 1.0, sentinel.getZ());
        blaze2.setPos(sentinel.getX() - 2.0, sentinel.getY() + 1.0, sentinel.getZ());
        blaze3.setPos(sentinel.getX(), sentinel.getY() + 2.0, sentinel.getZ());

        serverLevel.addFreshEntity(blaze1);
        serverLevel.addFreshEntity(blaze2);
        serverLevel.addFreshEntity(blaze3);
    }

    /**
     * AI stays off from here until explodeAndSpawnBlaze runs, so the sentinel holds still during
     * the 40-tick wind-up.
     */
    private static void scheduleExplosion(ServerLevel serverLevel, NetherSentinelEntity sentinel) {
        // Desactivar su IA
        sentinel.setNoAi(true);
        sentinel.setBurst(true);

        // Reproducir sonido
        sentinel.playSound(InitSounds.SENTINEL_EXPLOTE.get(), 1.0f, 1.0f);

        // Schedule the explosion after 2 seconds (2 * 20 ticks)
        long triggerTime = serverLevel.getGameTime() + 40L;
        // Stored in persistent NBT so a pending explosion survives a save and reload.
        sentinel.getPersistentData().putLong("ExplosionTime", triggerTime);
    }

    /**
     * Undoes what scheduleExplosion set (no AI, burst) after the blast and spawns.
     */
    public static void explodeAndSpawnBlaze(ServerLevel serverLevel, NetherSentinelEntity sentinel) {
        // Crear la explosión
        serverLevel.explode(sentinel, sentinel.getX(), sentinel.getY(), sentinel.getZ(), 4.0f, Level.ExplosionInteraction.MOB);

        // Spawnear blazes
        spawnBlaze(serverLevel, sentinel);

        // Activar el escudo
        sentinel.activateShield(100);
        // Reactivar el AI
        sentinel.setNoAi(false);
        sentinel.setBurst(false);
        // Mostrar barra
        sentinel.visibleBarra(true);

    }
}
