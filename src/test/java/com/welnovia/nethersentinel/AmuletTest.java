/*
 * Checks how the sentinel amulet reacts to fire on a player holding it. One tick of burning brings
 * fire resistance, night vision, the client's item-activation display and one amulet sound, then a
 * cooldown blocks a repeat. Each test builds its own TestWorld. The client singleton is shared
 * between tests, so its activation item is cleared before each one.
 */
package com.welnovia.nethersentinel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welnovia.nethersentinel.init.InitItems;
import com.welnovia.nethersentinel.init.InitSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AmuletTest {
    private final Minecraft client = Minecraft.getInstance();

    @BeforeEach
    void noActivationYet() {
        client.gameRenderer.itemActivationItem = null;
    }

    @Test
    void burningHolderGetsFireResistanceOnceACooldownInEitherHand() throws Exception {
        // A fresh world for each hand keeps the first pass's cooldown and sounds out of the
        // second.
        for (InteractionHand hand : InteractionHand.values()) {
            TestWorld world = new TestWorld();
            ServerPlayer player = holder(world, hand);
            player.setRemainingFireTicks(100);
            world.tick(1);

            assertEquals(800, player.getEffect(MobEffects.FIRE_RESISTANCE).getDuration());
            assertEquals(800, player.getEffect(MobEffects.NIGHT_VISION).getDuration());
            assertSame(InitItems.SENTINEL_AMULET.get(), client.gameRenderer.itemActivationItem.getItem());
            assertEquals(1, world.played(InitSounds.AMULET_ACTIVE));
            ItemStack amulet = new ItemStack(InitItems.SENTINEL_AMULET.get());
            // Activation fell on tick 1. After tick 5999 the amulet is still cooling down, the
            // attempt on tick 6000 is refused and tick 6001 succeeds, so the cooldown ends between
            // 5999 and 6000 ticks after activation.
            world.tick(5998);
            assertTrue(player.getCooldowns().isOnCooldown(amulet));

            client.gameRenderer.itemActivationItem = null;
            player.setRemainingFireTicks(100);
            world.tick(1);
            // The first 800-tick fire resistance ran out long ago, so its absence shows that no
            // new activation happened.
            assertFalse(player.hasEffect(MobEffects.FIRE_RESISTANCE));
            assertNull(client.gameRenderer.itemActivationItem);
            world.tick(1);
            assertTrue(player.hasEffect(MobEffects.FIRE_RESISTANCE));
        }
    }

    @Test
    void nothingForAPlayerAlreadyResistantOrNotBurning() throws Exception {
        TestWorld world = new TestWorld();
        ServerPlayer resistant = holder(world, InteractionHand.MAIN_HAND);
        resistant.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 100, 0));
        resistant.setRemainingFireTicks(100);
        ServerPlayer cold = holder(world, InteractionHand.MAIN_HAND);
        world.tick(1);

        // One player burns but is already resistant, the other holds the amulet without burning;
        // neither triggers, and no cooldown is spent.
        assertFalse(resistant.hasEffect(MobEffects.NIGHT_VISION) || cold.hasEffect(MobEffects.FIRE_RESISTANCE));
        assertNull(client.gameRenderer.itemActivationItem);
        assertFalse(resistant.getCooldowns().isOnCooldown(new ItemStack(InitItems.SENTINEL_AMULET.get())));
    }

    @Test
    void onADedicatedServerTheAmuletWorksWithoutAClient() throws Exception {
        TestWorld world = new TestWorld();
        ServerPlayer player = holder(world, InteractionHand.MAIN_HAND);
        player.setRemainingFireTicks(100);
        // FMLEnvironment.dist is static, so the side switch lasts one tick and finally restores
        // CLIENT even if the tick throws, keeping later tests on the client side.
        FMLEnvironment.dist = Dist.DEDICATED_SERVER;
        try {
            world.tick(1);
        } finally {
            FMLEnvironment.dist = Dist.CLIENT;
        }
        assertTrue(player.hasEffect(MobEffects.FIRE_RESISTANCE));
        assertNull(client.gameRenderer.itemActivationItem);
    }

    private static ServerPlayer holder(TestWorld world, InteractionHand hand) {
        ServerPlayer player = world.player(0, 0);
        player.setItemInHand(hand, new ItemStack(InitItems.SENTINEL_AMULET.get()));
        return player;
    }
}
