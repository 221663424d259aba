/*
 * Checks what a sentinel keeps over a save. Each test saves one TestWorld's level into a
 * CompoundTag and builds a second TestWorld from the same tag.
 */
package com.welnovia.nethersentinel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welnovia.nethersentinel.entity.custom.NetherSentinelEntity;
import com.welnovia.nethersentinel.init.InitSounds;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

class SaveTest {
    @Test
    void aHitShieldKeepsItsRemainingPointsAcrossASave() throws Exception {
        // A 60-point hit leaves 40 shield points; a 100-point hit breaks the shield before the
        // save.
        for (int hit : new int[] {60, 100}) {
            CompoundTag save = new CompoundTag();
            TestWorld before = new TestWorld(save);
            ServerPlayer shooter = before.player(20, 0);
            before.hit(before.shielded(shooter), shooter, hit);
            before.level.save();

            TestWorld after = new TestWorld(save);
            ServerPlayer player = after.player(20, 0);
            NetherSentinelEntity sentinel = after.sentinel();
            assertEquals(hit < 100, TestWorld.bar(player, "Sentinel Shield").isVisible());
            // Hitting for what is left, 40 or 0, ends the shield only if the loaded shield
            // remembered the points taken. Health stays 319 either way, since 319 - 100 + 100 is
            // 319.
            after.hit(sentinel, player, 100 - hit);
            assertFalse(TestWorld.bar(player, "Sentinel Shield").isVisible());
            assertEquals(hit < 100 ? 319f : 319f - 100 + hit, sentinel.getHealth());
        }
    }

    @Test
    void spawnPhasePendingExplosionAndStageSurviveASave() throws Exception {
        CompoundTag save = new CompoundTag();
        TestWorld before = new TestWorld(save);
        ServerPlayer player = before.player(20, 0);
        NetherSentinelEntity sentinel = before.awake(player);
        before.hit(sentinel, player, 110);
        before.hit(sentinel, player, 1);
        before.tick(10);
        before.level.save();

        TestWorld after = new TestWorld(save);
        NetherSentinelEntity loaded = after.sentinel();
        // Saved 10 ticks into the burst, the loaded sentinel explodes after 30 more ticks, keeping
        // the 40-tick delay that BattleTest measures.
        after.tick(29);
        assertTrue(loaded.isNoAi() && after.level.explosions.isEmpty());
        after.tick(1);
        assertEquals(1, after.level.explosions.size());
        assertFalse(loaded.isNoAi());
        assertEquals(1, loaded.getPersistentData().getInt("LastStage").orElseThrow());

        // A sentinel saved 10 ticks into its entrance comes back still frozen and invulnerable,
        // with the awake sound played once in the resumed world.
        TestWorld entering = new TestWorld(save = new CompoundTag());
        entering.summon(entering.player(20, 0));
        entering.tick(10);
        entering.level.save();
        TestWorld resumed = new TestWorld(save);
        resumed.tick(1);
        assertTrue(resumed.sentinel().isInvulnerable() && resumed.sentinel().isNoAi());
        assertEquals(1, resumed.played(InitSounds.SENTINEL_AWAKE));
    }
}
