// Stand-in for Minecraft's Level: block states, entities that see each other, game time and the sounds played.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level {
    /**
     * Every sound played in this level, in order.
     */
    public final List<PlayedSound> sounds = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    protected long gameTime;

    public boolean isClientSide() {
        // Always false in this stub, unlike Minecraft, where a client level answers true.
        return false;
    }

    public long getGameTime() {
        return gameTime;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /**
     * This stub ignores the flags, sends no block updates and always reports success, unlike
     * Minecraft.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        return true;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    public List<Entity> getAllEntities() {
        return List.copyOf(entities);
    }

    public List<Player> players() {
        return entities.stream().filter(Player.class::isInstance).map(Player.class::cast).toList();
    }

    /**
     * Adds the entity; it and the players in this level start seeing each other.
     */
    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        for (Entity other : getAllEntities()) {
            if (other != entity && entity instanceof ServerPlayer player) {
                other.startSeenByPlayer(player);
            }
            if (other != entity && other instanceof ServerPlayer player) {
                entity.startSeenByPlayer(player);
            }
        }
        return true;
    }

    public void removeEntity(Entity entity) {
        if (entities.remove(entity)) {
            for (Entity other : getAllEntities()) {
                if (entity instanceof ServerPlayer player) {
                    other.stopSeenByPlayer(player);
                }
                if (other instanceof ServerPlayer player) {
                    entity.stopSeenByPlayer(player);
                }
            }
        }
    }

    public Player getNearestPlayer(double x, double y, double z, double range, Predicate<Entity> predicate) {
        Player nearest = null;
        for (Player player : players()) {
            double distance = player.distanceToSqr(x, y, z);
            // A negative range in this stub allows only distances up to its square, unlike
            // Minecraft, which treats a negative range as no limit.
            if (predicate.test(player) && distance <= range * range && (nearest == null || distance < nearest.distanceToSqr(x, y, z))) {
                nearest = player;
            }
        }
        return nearest;
    }

    /**
     * The excepted player is ignored in this stub, unlike Minecraft, which does not send the sound
     * to that player.
     */
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new PlayedSound(sound, x, y, z, volume, pitch));
    }

    public record PlayedSound(SoundEvent sound, double x, double y, double z, float volume, float pitch) {
    }

    public enum ExplosionInteraction {
        MOB
    }
}
