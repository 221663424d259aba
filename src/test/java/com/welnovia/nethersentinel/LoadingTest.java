package com.welnovia.nethersentinel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welnovia.example.Launcher;

import java.util.List;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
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
