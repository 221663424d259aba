/*
 * Checks what Launcher.load leaves behind: registry entries and their order, the sentinel's entity
 * type and attributes, creative tab contents, the client renderer and item properties. load posts
 * its events only on the first call and then returns the cached result, so every test sees the
 * same loaded mod whatever order the tests run in.
 */
package com.welnovia.nethersentinel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welnovia.example.Launcher;
import com.welnovia.nethersentinel.client.NetherSentinelRenderer;
import com.welnovia.nethersentinel.entity.ModEntities;
import com.welnovia.nethersentinel.entity.custom.NetherSentinelEntity;
import com.welnovia.nethersentinel.init.InitItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class LoadingTest {
    @Test
    void loadsTheModWithItsItemsSoundsAndSentinel() throws Exception {
        assertEquals("nethersentinel", Launcher.load().modId());
        // paths keeps the registry's iteration order, so these lists also pin the order in which
        // the entries come back.
        assertEquals(List.of("sentinel_tusk", "sentinel_amulet", "sentinel_spawn_egg", "infected_wart"), paths(ForgeRegistries.ITEMS.getKeys()));
        assertEquals(List.of("awake", "idlesound", "runing", "explote", "deadsound", "amuletsound", "attack"), paths(ForgeRegistries.SOUND_EVENTS.getKeys()));

        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(Identifier.fromNamespaceAndPath("nethersentinel", "nether_sentinel"));
        assertEquals(1.5f, type.getWidth());
        assertEquals(1.8125f, type.getHeight());
        assertTrue(type.fireImmune());
        // A sentinel created on a bare ServerLevel shows the attributes supplied during load: 430
        // health and 10 attack damage.
        NetherSentinelEntity sentinel = ModEntities.NETHER_SENTINEL.get().create(new ServerLevel(), EntitySpawnReason.MOB_SUMMONED);
        assertEquals(430f, sentinel.getHealth());
        assertEquals(10.0, sentinel.getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    @Test
    void eachItemGoesToItsOwnCreativeTabAndNoOtherTabGetsAnything() throws Exception {
        // Map.of has no order, which does no harm because each tab is looked up by its key.
        Map<ResourceKey<CreativeModeTab>, List<Item>> expected = Map.of(
                CreativeModeTabs.INGREDIENTS, List.of(InitItems.SENTINEL_TUSK.get()),
                CreativeModeTabs.COMBAT, List.of(InitItems.SENTINEL_AMULET.get()),
                CreativeModeTabs.SPAWN_EGGS, List.of(InitItems.NETHERSENTINEL_SPAWN_EGG.get()),
                CreativeModeTabs.TOOLS_AND_UTILITIES, List.of(InitItems.INFECTED_WART.get()));
        // Every tab that load produced is checked, and tabs missing from expected must be empty;
        // the tab key serves as the failure message.
        Launcher.load().tabs().forEach((tab, stacks) ->
                assertEquals(expected.getOrDefault(tab, List.of()), stacks.stream().map(ItemStack::getItem).toList(), tab.toString()));
    }

    @Test
    void clientSetupRegistersTheSentinelRenderer() throws Exception {
        Launcher.load();
        // The cast throws ClassCastException unless client setup registered a
        // NetherSentinelRenderer for the sentinel type; its asset path, 0.7 scale and 1.0 shadow
        // radius are then checked.
        NetherSentinelRenderer<?> renderer = (NetherSentinelRenderer<?>) EntityRenderers
                .createEntityRenderers(new EntityRendererProvider.Context()).get(ModEntities.NETHER_SENTINEL.get());
        assertEquals(Identifier.fromNamespaceAndPath("nethersentinel", "nethersentinel"), renderer.getGeoModel().getAssetSubpath());
        assertEquals(0.7f, renderer.getScale());
        assertEquals(1.0f, renderer.getShadowRadius());
    }

    @Test
    void itemsHaveTheirRarityStackSizeFireResistanceAndGlint() throws Exception {
        Launcher.load();
        ItemStack tusk = new ItemStack(InitItems.SENTINEL_TUSK.get());
        ItemStack amulet = new ItemStack(InitItems.SENTINEL_AMULET.get());
        ItemStack wart = new ItemStack(InitItems.INFECTED_WART.get());
        DamageSource fire = new ServerLevel().damageSources().onFire();
        // The tusk is uncommon and stacks to 64; the amulet and wart are rare single items. None
        // of the three can be hurt by fire, and of the two checked for glint, only the wart has
        // it.
        assertEquals(List.of(Rarity.UNCOMMON, Rarity.RARE, Rarity.RARE), List.of(tusk.getRarity(), amulet.getRarity(), wart.getRarity()));
        assertEquals(List.of(64, 1, 1), List.of(tusk.getMaxStackSize(), amulet.getMaxStackSize(), wart.getMaxStackSize()));
        assertFalse(tusk.canBeHurtBy(fire) || amulet.canBeHurtBy(fire) || wart.canBeHurtBy(fire));
        assertTrue(wart.hasFoil());
        assertFalse(tusk.hasFoil());
        SpawnEggItem egg = (SpawnEggItem) InitItems.NETHERSENTINEL_SPAWN_EGG.get();
        assertEquals(ModEntities.NETHER_SENTINEL.get(), egg.getType(new ItemStack(egg)));
    }

    /**
     * Only nethersentinel ids are kept, so vanilla registrations stay out of the comparison.
     */
    private static List<String> paths(Iterable<Identifier> ids) {
        List<String> paths = new ArrayList<>();
        ids.forEach(id -> {
            if (id.namespace().equals("nethersentinel")) {
                paths.add(id.path());
            }
        });
        return paths;
    }
}
