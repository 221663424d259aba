package com.welnovia.nethersentinel.event;

import com.welnovia.nethersentinel.entity.ModEntities;
import com.welnovia.nethersentinel.init.InitItems;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class invocationEvent {

    // Verificar si hay una estructura válida
    private static boolean isValidSummoningStructure(Level level, BlockPos pos) {
        // The clicked block is the center: pumpkin above, netherrack below, and one side pair on
        // either horizontal axis.
        Block aboveBlock = level.getBlockState(pos.above()).getBlock();
        Block belowBlock = level.getBlockState(pos.below()).getBlock();

        // Sobre el Netherrack debe haber una calabaza tallada y debajo otro Netherrack
        if (aboveBlock == Blocks.CARVED_PUMPKIN && belowBlock == Blocks.NETHERRACK) {
            BlockPos posLeft = pos.west();
            BlockPos posRight = pos.east();
            BlockPos posNorth = pos.north();
            BlockPos posSouth = pos.south();

            // Revisar si hay patrones válidos en el eje oeste-este o norte-sur
            return isMatchingPattern(level, posLeft, posRight) ||
                    isMatchingPattern(level, posNorth, posSouth);
        }
        return false;
    }

    // Verificar si un par de posiciones tienen los bloques necesarios
    private static boolean isMatchingPattern(Level level, BlockPos pos1, BlockPos pos2) {
        Block block1 = level.getBlockState(pos1).getBlock();
        Block block2 = level.getBlockState(pos2).getBlock();

        // One side must be netherrack and the other soul sand with nether wart on top, in either
        // order.
        return (block1 == Blocks.NETHERRACK && block2 == Blocks.SOUL_SAND &&
                level.getBlockState(pos2.above()).getBlock() == Blocks.NETHER_WART) ||
                (block2 == Blocks.NETHERRACK && block1 == Blocks.SOUL_SAND &&
                        level.getBlockState(pos1.above()).getBlock() == Blocks.NETHER_WART);
    }

    // Eliminar todo el conjunto de la estructura, incluyendo los lados y el centro correctamente
    private static void removeSummoningStructure(Level level, BlockPos pos) {
        // Block removal happens only on the server; on the client the structure stays until the
        // server syncs.
        if (level.isClientSide()) {
            return;
        }

        // Eliminar el bloque de Netherrack central y sus bloques arriba/abajo
        level.setBlock(pos.above(), Blocks.AIR.defaultBlockState(), 3);
        level.setBlock(pos.below(), Blocks.AIR.defaultBlockState(), 3);
        // The center goes last among these three; the side pattern below is checked around this
        // same position.
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);

        // Eliminar los bloques laterales del eje que forma el patrón
        BlockPos posLeft = pos.west();
        BlockPos posRight = pos.east();
        BlockPos posNorth = pos.north();
        BlockPos posSouth = pos.south();

        // Only one axis is cleared; if both axes matched, the north-south pair stays.
        if (isMatchingPattern(level, posLeft, posRight)) {
            // The wart is cleared before the soul sand, since the check needs soul sand still
            // there.
            removeNetherWartAboveSoulSand(level, posLeft);
            removeNetherWartAboveSoulSand(level, posRight);
            removeBlock(level, posLeft);  // Eliminar el bloque de un lado
            removeBlock(level, posRight); // Eliminar el bloque del otro lado
        } else if (isMatchingPattern(level, posNorth, posSouth)) {
            removeNetherWartAboveSoulSand(level, posNorth);
            removeNetherWartAboveSoulSand(level, posSouth);
            removeBlock(level, posNorth);  // Eliminar el bloque de un lado
            removeBlock(level, posSouth); // Eliminar el bloque del otro lado
        }
    }

    // Método para eliminar bloques
    private static void removeBlock(Level level, BlockPos pos) {
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    // Método para eliminar Nether Wart sobre Soul Sand
    private static void removeNetherWartAboveSoulSand(Level level, BlockPos pos) {
        if (level.getBlockState(pos).getBlock() == Blocks.SOUL_SAND) {
            level.setBlock(pos.above(), Blocks.AIR.defaultBlockState(), 3);
        }
    }

   /**
    * Fires on both client and server; the checks below run on each side.
    */
   @SubscribeEvent
    public static void spawn(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getEntity();
        Level level = player.level();
        BlockPos pos = event.getPos();
        BlockState blockState = level.getBlockState(pos);
        Block block = blockState.getBlock();

        // Verificar que el bloque es Netherrack, que el jugador sostiene una verruga infectada y
        //  que la estructura es válida
       if (block == Blocks.NETHERRACK && player.getMainHandItem().getItem() == InitItems.INFECTED_WART.get() && isValidSummoningStructure(level, pos)) {
            // The item is used up on both sides, but the entity is only created on the server.
            player.getMainHandItem().shrink(1);
            if (level instanceof ServerLevel serverLevel) {

                // Crear la entidad dos bloques por debajo del bloque pulsado
                Mob netherSentinel = ModEntities.NETHER_SENTINEL.get().create(
                        serverLevel,
                        null,
                        pos.below().below(),
                        EntitySpawnReason.MOB_SUMMONED,
                        true,
                        false
                );

                if (netherSentinel != null) {
                    serverLevel.addFreshEntity(netherSentinel); // Spawn the entity in the world
                }
            }

            // Después de instanciar la entidad, remover la estructura
            removeSummoningStructure(level, pos);
        }
    }
}
