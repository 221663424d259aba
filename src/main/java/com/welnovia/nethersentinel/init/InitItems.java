/*
 * Declares the mod's items in a deferred register under the nethersentinel namespace; each
 * supplier runs only when the register fires, not when this class loads.
 */
package com.welnovia.nethersentinel.init;

import com.welnovia.nethersentinel.entity.ModEntities;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class InitItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "nethersentinel");


    /**
     * The id given to setId must match the name passed to register, so every entry repeats its
     * name in both places.
     */
    public static final RegistryObject<Item> SENTINEL_TUSK = ITEMS.register("sentinel_tusk", () -> new Item(new Item.Properties().fireResistant().rarity(Rarity.UNCOMMON).setId(ITEMS.key("sentinel_tusk"))));
    public static final RegistryObject<Item> SENTINEL_AMULET = ITEMS.register("sentinel_amulet", () -> new Item(new Item.Properties().fireResistant().rarity(Rarity.RARE).stacksTo(1).setId(ITEMS.key("sentinel_amulet"))));
    /**
     * The supplier calls ModEntities.NETHER_SENTINEL.get(), so the sentinel entity type must
     * already be registered when this item is built.
     */
    public static final RegistryObject<Item> NETHERSENTINEL_SPAWN_EGG = ITEMS.register("sentinel_spawn_egg", () -> new SpawnEggItem(new Item.Properties().spawnEgg(ModEntities.NETHER_SENTINEL.get()).setId(ITEMS.key("sentinel_spawn_egg"))));
    /**
     * Uses GlowingItem so this single-stack item always shows the glint.
     */
    public static final RegistryObject<Item> INFECTED_WART = ITEMS.register("infected_wart", () -> new GlowingItem(new Item.Properties().fireResistant().rarity(Rarity.RARE).stacksTo(1).setId(ITEMS.key("infected_wart"))));


}
