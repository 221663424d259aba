/*
 * Builds a server level after loading the mod and drives it as play would: blocks placed and
 * broken by a player, player-attack damage, and whole-level ticks. The setup helpers stack
 * (summon, then awake, then shielded), each starting from the state the one before leaves. Lookups
 * scan the level's entities, its sound log, or a player's boss bars.
 */
package com.welnovia.nethersentinel;

import com.welnovia.example.Launcher;
import com.welnovia.nethersentinel.entity.custom.NetherSentinelEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.RegistryObject;

/**
 * A server level with the mod loaded as Forge loads it, driven as the game would drive it.
 */
class TestWorld {
    final ServerLevel level;

    TestWorld() throws Exception {
        this(new CompoundTag());
    }

    TestWorld(CompoundTag save) throws Exception {
        // Runs before the level is built, since the ServerLevel constructor already turns saved
        // entities back into objects by their type id.
        Launcher.load();
        level = new ServerLevel(save);
    }

    ServerPlayer player(double x, double z) {
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(x, 64, z);
        level.addFreshEntity(player);
        return player;
    }

    /**
     * The first nether wart broken in the level brings a sentinel at (0.5, 64, 0.5).
     */
    NetherSentinelEntity summon(ServerPlayer player) {
        level.setBlock(new BlockPos(0, 64, 0), Blocks.NETHER_WART.defaultBlockState(), 3);
        // destroyBlock posts the break event before replacing the block with air, so listeners
        // still see the nether wart at that position.
        player.gameMode.destroyBlock(new BlockPos(0, 64, 0));
        return sentinel();
    }

    /**
     * A sentinel past its 95-tick entrance.
     */
    NetherSentinelEntity awake(ServerPlayer player) {
        NetherSentinelEntity sentinel = summon(player);
        tick(95);
        return sentinel;
    }

    /**
     * An awake sentinel past its first stage: health 319, its shield at 100.
     */
    NetherSentinelEntity shielded(ServerPlayer player) {
        NetherSentinelEntity sentinel = awake(player);
        hit(sentinel, player, 110);
        hit(sentinel, player, 1);
        tick(40);
        return sentinel;
    }

    NetherSentinelEntity sentinel() {
        List<NetherSentinelEntity> sentinels = sentinels();
        // Null when the level holds no sentinel; otherwise the first in entity order.
        return sentinels.isEmpty() ? null : sentinels.get(0);
    }

    List<NetherSentinelEntity> sentinels() {
        return level.getAllEntities().stream().filter(NetherSentinelEntity.class::isInstance).map(NetherSentinelEntity.class::cast).toList();
    }

    boolean hit(NetherSentinelEntity sentinel, ServerPlayer player, float amount) {
        return sentinel.hurtServer(level, level.damageSources().playerAttack(player), amount);
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }

    long played(RegistryObject<SoundEvent> sound) {
        // Counts each recorded play whose sound is the very instance the registry object holds,
        // compared by identity.
        return level.sounds.stream().filter(played -> played.sound() == sound.get()).count();
    }

    static ServerBossEvent bar(ServerPlayer player, String name) {
        // Matches on the bar's displayed text; null when no such bar holds this player.
        return player.bossEvents.stream().filter(bar -> bar.getName().getString().equals(name)).findFirst().orElse(null);
    }
}
