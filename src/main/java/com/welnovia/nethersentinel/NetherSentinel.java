package com.welnovia.nethersentinel;

import com.welnovia.nethersentinel.client.NetherSentinelRenderer;
import com.welnovia.nethersentinel.entity.ModEntities;
import com.welnovia.nethersentinel.entity.custom.NetherSentinelEntity;
import com.welnovia.nethersentinel.init.InitItems;
import com.welnovia.nethersentinel.init.InitSounds;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Mod entrypoint for the Nether Sentinel addon.
 *
 * <p>Registration is deferred to Forge's mod lifecycle and bus architecture:</p>
 * <ul>
 *     <li>Mod-bus setup registers items, sounds, and entity types.</li>
 *     <li>Creative tab contents are injected through {@link BuildCreativeModeTabContentsEvent}.</li>
 *     <li>Client renderer registration is isolated in {@link ClientModEvents}.</li>
 * </ul>
 */
@Mod(NetherSentinel.MODID)
public final class NetherSentinel {
    /**
     * Forge mod id.
     */
    public static final String MODID = "nethersentinel";

    /**
     * Creates the mod instance and subscribes registration entry points to the mod bus.
     *
     * @param context the Forge context for this mod
     */
    public NetherSentinel(FMLJavaModLoadingContext context) {
        // Every deferred register and the common setup listener attach to this single mod bus
        // group, so they all fire during this mod's own lifecycle.
        BusGroup busGroup = context.getModBusGroup();

        // Currently a no-op hook; the listener is kept so later common setup work has a place to
        // run.
        FMLCommonSetupEvent.getBus(busGroup).addListener(this::commonSetup);
        // Forge creates no living entity whose type has no attributes.
        EntityAttributeCreationEvent.getBus(busGroup).addListener(event -> event.put(ModEntities.NETHER_SENTINEL.get(),
                NetherSentinelEntity.createAttributes().build()));

        // Items go in before the creative tab listener is added, because addCreative reads the
        // item registry objects once the tabs are built.
        InitItems.ITEMS.register(busGroup);
        InitSounds.SOUNDS.register(busGroup);
        // Tab contents come through the static creative tab bus, not the mod bus group, so this
        // listener does not depend on busGroup.
        BuildCreativeModeTabContentsEvent.BUS.addListener(NetherSentinel::addCreative);
        // The spawn egg item and the client renderer both look up NETHER_SENTINEL, so this entity
        // type registry has to be registered on this bus as well.
        ModEntities.ENTITY_TYPES.register(busGroup);

    }

    /**
     * Common setup hook; currently does nothing.
     *
     * @param event the Forge common setup lifecycle event
     */
    private void commonSetup(final FMLCommonSetupEvent event){
    }

    /**
     * Adds Nether Sentinel crafting materials, combat items, spawn eggs, and utility items
     * to vanilla creative tabs.
     *
     * @param event the creative tab assembly event
     */
    private static void addCreative(BuildCreativeModeTabContentsEvent event){
        // Tab keys are compared by identity. Each item goes into exactly one vanilla tab, and any
        // other tab is left unchanged.
        if(event.getTabKey() == CreativeModeTabs.INGREDIENTS){
            event.accept(InitItems.SENTINEL_TUSK);
        } else if (event.getTabKey() == CreativeModeTabs.COMBAT){
            event.accept(InitItems.SENTINEL_AMULET);
        } else if(event.getTabKey() == CreativeModeTabs.SPAWN_EGGS) {
            event.accept(InitItems.NETHERSENTINEL_SPAWN_EGG);
        } else if(event.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES) {
            event.accept(InitItems.INFECTED_WART);
        }
    }

    /**
     * Registered only on the client dist, so the server never loads renderer classes through this
     * subscriber.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event){
            // get() runs at client setup, after the entity types are registered. Calling it
            // earlier would fail because the registry object is not yet bound.
            EntityRenderers.register(ModEntities.NETHER_SENTINEL.get(), NetherSentinelRenderer::new);
        }
    }
}
