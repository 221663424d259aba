package com.welnovia.nethersentinel.event;

import com.welnovia.nethersentinel.entity.ModEntities;
import com.welnovia.nethersentinel.spawndata.SentinelSpawnData;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class spawnEvent {

    @SubscribeEvent
    public static void spawn(BlockEvent.BreakEvent event) {
        // World-wide one-time spawn; the flag is kept in saved world data, not per player.
        if (event.getLevel() instanceof ServerLevel serverLevel) {
            // Obtener los datos del mundo
            SentinelSpawnData spawnData = SentinelSpawnData.get(serverLevel);

            // Verificar si ya se ha spawnado la entidad
            if (spawnData.hasSpawned()) {
                return;
            }

            // Obtener el bloque que ha sido roto
            if (event.getState().getBlock() == Blocks.NETHER_WART) {
                // Obtener la posición donde se rompió el bloque
                BlockPos pos = event.getPos();

                Mob netherSentinel = ModEntities.NETHER_SENTINEL.get().create(
                        serverLevel,
                        null,
                        pos,
                        EntitySpawnReason.MOB_SUMMONED,
                        true,
                        false
                );

                // The flag is set only after a successful create, so a failed create lets a later
                // wart break try again.
                if (netherSentinel != null) {
                    serverLevel.addFreshEntity(netherSentinel);

                    // Marcar como spawneado única vez
                    spawnData.setSpawned(true);
                }
            }
        }
    }
}
