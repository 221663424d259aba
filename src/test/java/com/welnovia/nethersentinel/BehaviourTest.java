/*
 * Checks what the sentinel shows and does outside the fight's stages: which GeckoLib clip its
 * controllers play, how often its idle and run sounds repeat, whom it targets and at what reach it
 * strikes. The clip helper reads the first stage name of the named controller's current animation.
 * The first test calls renderer.animate before each read.
 */
package com.welnovia.nethersentinel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welnovia.nethersentinel.entity.ModEntities;
import com.welnovia.nethersentinel.entity.custom.NetherSentinelEntity;
import com.welnovia.nethersentinel.init.InitSounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

class BehaviourTest {
    @Test
    @SuppressWarnings("unchecked")
    void theAnimationFollowsDeadOverBurstOverSpawnOverWalkOverIdle() throws Exception {
        TestWorld world = new TestWorld();
        ServerPlayer player = world.player(20, 0);
        NetherSentinelEntity sentinel = world.summon(player);
        GeoEntityRenderer<NetherSentinelEntity, ?> renderer = (GeoEntityRenderer<NetherSentinelEntity, ?>) EntityRenderers
                .createEntityRenderers(new EntityRendererProvider.Context()).get(ModEntities.NETHER_SENTINEL.get());
        // Each step keeps what the earlier ones set, so the clips show the priority. Moving during
        // the entrance still plays spawn, walk follows the 95-tick entrance, idle comes once it
        // stops, burst wins over idle, and dead wins over burst once health is 1.
        Runnable[] steps = {
            () -> sentinel.setDeltaMovement(new Vec3(0.2, 0, 0)),
            () -> world.tick(95),
            () -> sentinel.setDeltaMovement(Vec3.ZERO),
            () -> sentinel.setBurst(true),
            () -> sentinel.setHealth(1)};
        List<String> clips = new ArrayList<>();
        for (Runnable step : steps) {
            step.run();
            renderer.animate(sentinel);
            clips.add(clip(sentinel, "controller"));
        }
        assertEquals(List.of("spawn", "walk", "idle", "burst", "dead"), clips);
        // The attack clip plays on its own controller, separate from the movement one.
        sentinel.doHurtTarget(world.level, player);
        renderer.animate(sentinel);
        assertEquals("attack", clip(sentinel, "attackController"));
    }

    @Test
    void idleAndRunSoundsKeepTheirIntervals() throws Exception {
        TestWorld world = new TestWorld();
        // The player stands farther off than the 33 that the targeting test shows to be out of
        // range, so nothing pulls the sentinel off its idle or scripted movement.
        NetherSentinelEntity sentinel = world.awake(world.player(40, 0));
        world.level.sounds.clear();
        // 80 idle ticks give one idle sound; 200 moving ticks then give exactly one run sound and
        // no further idle sound.
        world.tick(80);
        assertEquals(1, world.played(InitSounds.SENTINEL_IDLE));
        sentinel.setDeltaMovement(new Vec3(0.2, 0, 0));
        world.tick(200);
        assertEquals(1, world.played(InitSounds.SENTINEL_RUN));
        assertEquals(1, world.played(InitSounds.SENTINEL_IDLE));
    }

    @Test
    void theNearestNonCreativePlayerWithin32BlocksBecomesTheTarget() throws Exception {
        TestWorld world = new TestWorld();
        ServerPlayer creative = world.player(6, 0);
        creative.setGameMode(GameType.CREATIVE);
        // Neither the creative player nor the one at 33 is chosen. Once the creative player is
        // gone, the nearer of two new players wins, and discarding that one hands the target to
        // the other.
        NetherSentinelEntity sentinel = world.awake(world.player(33, 0));
        world.tick(1);
        assertNull(sentinel.getTarget());

        creative.discard();
        ServerPlayer far = world.player(20, 0);
        ServerPlayer near = world.player(0.5, 12);
        world.tick(1);
        assertSame(near, sentinel.getTarget());
        near.discard();
        world.tick(1);
        assertSame(far, sentinel.getTarget());
    }

    @Test
    void aMeleeHitInTheWidenedReachDealsAttackDamageWithItsClipAndSound() throws Exception {
        TestWorld world = new TestWorld();
        ServerPlayer player = world.player(20, 0);
        NetherSentinelEntity sentinel = world.awake(player);
        // At x 4.1, five ticks pass without a hit. At 4.0, one hit lands within 20 ticks and takes
        // 10 of 20 health, the attack damage LoadingTest reads, along with the attack clip and one
        // sound pitched between 0.8 and 1.2.
        player.setPos(4.1, 66, 0.5);
        world.tick(5);
        assertEquals(20f, player.getHealth());

        player.setPos(4.0, 66, 0.5);
        world.tick(20);
        assertEquals(10f, player.getHealth());
        assertEquals("attack", clip(sentinel, "attackController"));
        assertEquals(1, world.played(InitSounds.SENTINEL_ATTACK));
        float pitch = world.level.sounds.stream().filter(sound -> sound.sound() == InitSounds.SENTINEL_ATTACK.get()).findFirst().orElseThrow().pitch();
        assertTrue(pitch >= 0.8f && pitch <= 1.2f);
    }

    private static String clip(NetherSentinelEntity sentinel, String controller) {
        return sentinel.getAnimatableInstanceCache().getManagerForId(sentinel.getId()).getAnimationControllers().get(controller)
                .getCurrentRawAnimation().getAnimationStages().get(0).animationName();
    }
}
