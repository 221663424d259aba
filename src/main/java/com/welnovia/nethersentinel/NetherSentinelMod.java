/*
 * Bootstraps the mod: the constructor hooks the item, entity-type and sound registries and a
 * creative-tab listener onto the mod event bus. A client-only nested subscriber links the sentinel
 * entity type to its renderer during client setup, which relies on the entity registry already
 * being attached so that NETHER_SENTINEL.get() resolves.
 */
package com.welnovia.nethersentinel;

import com.welnovia.nethersentinel.client.NetherSentinelRenderer;
import com.welnovia.nethersentinel.entity.ModEntities;
import com.welnovia.nethersentinel.init.InitItems;
import com.welnovia.nethersentinel.init.InitSounds;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(NetherSentinelMod.MODID)
public class NetherSentinelMod
{
    public static final String MODID = "nethersentinel";

    /**
     * Runs once at mod construction, so the registries are attached before the bus fires their
     * registration events and before any item, entity or sound entry is read.
     */
    public NetherSentinelMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        InitItems.ITEMS.register(modEventBus);

        ModEntities.ENTITY_TYPES.register(modEventBus);
        InitSounds.register(modEventBus);
        modEventBus.addListener(this::addCreative);
    }

    /**
     * Called once for each creative tab being built. Each of the four items goes into exactly one
     * vanilla tab, and unmatched tabs are left unchanged.
     */
    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.INGREDIENTS) {
            event.accept(InitItems.SENTINEL_TUSK);
        }else if (event.getTabKey() == CreativeModeTabs.COMBAT) {
            event.accept(InitItems.SENTINEL_AMULET);
        } else if (event.getTabKey() == CreativeModeTabs.SPAWN_EGGS) {
            event.accept(InitItems.NETHERSENTINEL_SPAWN_EGG);
        } else if (event.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES) {
            event.accept(InitItems.INFECTED_WART);
        }
    }

    @Mod.EventBusSubscriber(modid = NetherSentinelMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // Client setup fires after registration, so the entity type exists by now. The
            // renderer factory builds a NetherSentinelRenderer from the context the game supplies.
            EntityRenderers.register((EntityType) ModEntities.NETHER_SENTINEL.get(), NetherSentinelRenderer::new);
        }
    }
}
