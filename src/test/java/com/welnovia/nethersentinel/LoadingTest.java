package com.welnovia.nethersentinel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welnovia.example.Launcher;
import com.welnovia.nethersentinel.entity.ModEntities;
import com.welnovia.nethersentinel.entity.custom.NetherSentinelEntity;

import java.util.List;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class LoadingTest {
    @Test
    void loadsTheModWithItsItemsSoundsAndSentinel() throws Exception {
        assertEquals("nethersentinel", Launcher.load().modId());
        assertEquals(List.of("sentinel_tusk", "sentinel_amulet", "sentinel_spawn_egg", "infected_wart"), paths(ForgeRegistries.ITEMS.getKeys()));
        assertEquals(List.of("awake", "idlesound", "runing", "explote", "deadsound", "amuletsound", "attack"), paths(ForgeRegistries.SOUND_EVENTS.getKeys()));

        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(Identifier.fromNamespaceAndPath("nethersentinel", "nether_sentinel"));
        assertEquals(1.5f, type.getWidth());
        assertEquals(1.8125f, type.getHeight());
        assertTrue(type.fireImmune());
        NetherSentinelEntity sentinel = ModEntities.NETHER_SENTINEL.get().create(new ServerLevel(), EntitySpawnReason.MOB_SUMMONED);
        assertEquals(430f, sentinel.getHealth());
        assertEquals(10.0, sentinel.getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    private static List<String> paths(Iterable<Identifier> ids) {
        List<String> paths = new java.util.ArrayList<>();
        ids.forEach(id -> {
            if (id.namespace().equals("nethersentinel")) {
                paths.add(id.path());
            }
        });
        return paths;
    }
}
