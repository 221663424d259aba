/*
 * Drives a sentinel fight through TestWorld helpers and checks it by ticks, damage and boss bars.
 * The entrance keeps the sentinel frozen and invulnerable for 95 ticks. Each stage burst explodes
 * 40 ticks later with three blazes and raises a shield, which swallows hits before health does. A
 * lethal hit freezes the sentinel before it drops its loot.
 */
package com.welnovia.nethersentinel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welnovia.nethersentinel.entity.custom.NetherSentinelEntity;
import com.welnovia.nethersentinel.init.InitItems;
import com.welnovia.nethersentinel.init.InitSounds;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.projectile.arrow.Arrow;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class BattleTest {
    @Test
    void theEntranceHoldsTheSentinelStillAndInvulnerableFor95Ticks() throws Exception {
        TestWorld world = new TestWorld();
        NetherSentinelEntity sentinel = world.summon(world.player(20, 0));
        world.tick(94);
        assertTrue(sentinel.isNoAi() && sentinel.isInvulnerable());
        world.tick(1);
        assertFalse(sentinel.isNoAi() || sentinel.isInvulnerable());
        assertEquals(1, world.played(InitSounds.SENTINEL_AWAKE));
    }

    @Test
    void eachStageBurstsThenExplodesCallsBlazesAndRaisesTheShield() throws Exception {
        TestWorld world = new TestWorld();
        ServerPlayer player = world.player(20, 0);
        NetherSentinelEntity sentinel = world.awake(player);
        // 330 damage leaves it fighting; the 331st point starts stage 1, freezing it in a burst
        // and storing LastStage 1 in its persistent data.
        world.hit(sentinel, player, 330);
        assertFalse(sentinel.isNoAi() || sentinel.isBurst());
        world.hit(sentinel, player, 1);
        assertTrue(sentinel.isNoAi() && sentinel.isBurst());
        assertEquals(1, world.played(InitSounds.SENTINEL_EXPLOTE));
        assertEquals(1, sentinel.getPersistentData().getInt("LastStage").orElseThrow());

        // The explosion waits exactly 40 ticks: none after 39, and one on the 40th, together with
        // three blazes, the end of the burst and a full shield bar.
        world.tick(39);
        assertTrue(world.level.explosions.isEmpty());
        world.tick(1);
        assertEquals(1, world.level.explosions.size());
        assertEquals(3, world.level.getAllEntities().stream().filter(Blaze.class::isInstance).count());
        assertFalse(sentinel.isNoAi() || sentinel.isBurst());
        assertTrue(TestWorld.bar(player, "Sentinel Shield").isVisible());
        assertEquals(1.0f, TestWorld.bar(player, "Sentinel Shield").getProgress());

        // 50 plus 50 use up the shield, so the final point lands on health and starts stage 2.
        world.hit(sentinel, player, 50);
        world.hit(sentinel, player, 50);
        world.hit(sentinel, player, 1);
        assertEquals(2, sentinel.getPersistentData().getInt("LastStage").orElseThrow());
    }

    @Test
    void theShieldIgnoresFireSendsArrowsBackAndTakesOtherHits() throws Exception {
        TestWorld world = new TestWorld();
        ServerPlayer player = world.player(20, 0);
        NetherSentinelEntity sentinel = world.shielded(player);
        Arrow arrow = new Arrow(EntityType.ARROW, world.level);
        arrow.setPos(-3, 64, 0.5);
        arrow.setDeltaMovement(new Vec3(1.5, 0, 0));
        arrow.setYRot(10);

        // Fire and arrows are refused outright. The arrow is sent back at double speed, 1.5 to
        // 3.0, and turned 180 degrees, from yaw 10 to 190.
        assertFalse(sentinel.hurtServer(world.level, world.level.damageSources().onFire(), 50));
        assertFalse(sentinel.hurtServer(world.level, world.level.damageSources().arrow(arrow, player), 50));
        assertEquals(3.0, arrow.getDeltaMovement().length(), 1e-9);
        assertEquals(190f, arrow.getYRot());
        // A 0.9 hit leaves the bar full, a 40.5 hit brings it to 0.6 and the next 60 breaks it.
        // Only then does damage reach health: a 10-point hit takes 319 to 309, and it is the first
        // hit here to return true.
        world.hit(sentinel, player, 0.9f);
        assertEquals(1.0f, TestWorld.bar(player, "Sentinel Shield").getProgress());

        assertFalse(world.hit(sentinel, player, 40.5f));
        assertEquals(0.6f, TestWorld.bar(player, "Sentinel Shield").getProgress(), 1e-6);
        world.hit(sentinel, player, 60);
        assertFalse(TestWorld.bar(player, "Sentinel Shield").isVisible());
        assertEquals(319f, sentinel.getHealth());
        assertTrue(world.hit(sentinel, player, 10));
        assertEquals(309f, sentinel.getHealth());
    }

    @Test
    void aLethalHitFreezesTheSentinelThenDropsItsLootAfter73Ticks() throws Exception {
        TestWorld world = new TestWorld();
        ServerPlayer player = world.player(20, 0);
        NetherSentinelEntity sentinel = world.shielded(player);
        // With the shield up, a 400-point hit is absorbed whole and health stays at 319; the
        // second 400-point hit is cut off at 1 health instead of killing.
        assertFalse(world.hit(sentinel, player, 400));
        assertEquals(319f, sentinel.getHealth());
        assertFalse(world.hit(sentinel, player, 400));
        assertEquals(1f, sentinel.getHealth());
        // For 72 ticks it stays frozen, invulnerable and present, with one death sound and no
        // drops. On tick 73 it is removed and drops a tusk, then an infected wart, in that order.
        world.tick(72);
        assertTrue(sentinel.isNoAi() && sentinel.isInvulnerable() && !sentinel.isRemoved());
        assertEquals(1, world.played(InitSounds.SENTINEL_DEAD));
        assertTrue(world.level.getAllEntities().stream().noneMatch(ItemEntity.class::isInstance));

        world.tick(1);
        assertTrue(sentinel.isRemoved());
        assertEquals(List.of(InitItems.SENTINEL_TUSK.get(), InitItems.INFECTED_WART.get()), world.level.getAllEntities().stream()
                .filter(ItemEntity.class::isInstance).map(item -> ((ItemEntity) item).getItem().getItem()).toList());
    }

    @Test
    void playersWhoSeeTheSentinelGetItsBarsUntilTheyStopSeeingIt() throws Exception {
        TestWorld world = new TestWorld();
        ServerPlayer early = world.player(20, 0);
        NetherSentinelEntity sentinel = world.awake(early);
        assertTrue(TestWorld.bar(early, "Nether Sentinel").isVisible());
        assertFalse(TestWorld.bar(early, "Sentinel Shield").isVisible());

        world.hit(sentinel, early, 43);
        world.tick(1);
        // 0.9 matches 387 of 430 health after 43 damage, 430 being what LoadingTest reads off a
        // newly created sentinel.
        assertEquals(0.9f, TestWorld.bar(early, "Nether Sentinel").getProgress(), 1e-6);
        // A player arriving later on the far side gets both bars at once, and discarding that
        // player removes the bars from it alone.
        ServerPlayer late = world.player(-20, 0);
        assertEquals(2, late.bossEvents.size());
        late.discard();
        assertTrue(late.bossEvents.isEmpty());
        assertEquals(2, early.bossEvents.size());
    }
}
