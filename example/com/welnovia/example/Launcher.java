/*
 * Loads the mod roughly as Forge's loader would, then plays out one summoning. load reads the mod
 * id from mods.toml and has scan list every class under the directory holding META-INF. It picks
 * out the matching @Mod class and hands client-side @EventBusSubscriber classes to subscribe,
 * which hooks their static listeners onto the mod's bus group or a game-wide bus. It then
 * constructs the mod and posts registry, attribute, setup and creative-tab events in a fixed
 * order, caching the result so tests and main share a single load. main prints the result, builds
 * the ritual structure in a new server level, uses an infected wart on it and ticks.
 */
package com.welnovia.example;

import com.welnovia.nethersentinel.entity.custom.NetherSentinelEntity;
import com.welnovia.nethersentinel.init.InitItems;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.bus.EventBus;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/**
 * The start: does Forge's part in loading the mod on a client with its integrated server, then
 * summons the sentinel through its ritual in a short server session.
 */
public final class Launcher {
    /**
     * Assigned only at the end of load, so it stays null until every step has run, and a load that
     * throws starts again from scratch on the next call; synchronized load guards both the read
     * and the write.
     */
    private static LoadedMod loaded;

    /**
     * What loading gave: the mod id, the mod instance, and what each creative tab got.
     */
    public record LoadedMod(String modId, Object instance, Map<ResourceKey<CreativeModeTab>, List<ItemStack>> tabs) {
    }

    /**
     * Loads the mod as Forge does; later calls return the first load.
     */
    public static synchronized LoadedMod load() throws Exception {
        // Returning the cached value means the registration and setup events below are posted once
        // per JVM, however many tests call load.
        if (loaded != null) {
            return loaded;
        }
        // mods.toml is found through the class loader, and its location also sets the scan root
        // below; Path.of(toml.toURI()) needs a file: URI, so the resources must sit in a directory
        // rather than a jar.
        URL toml = Launcher.class.getClassLoader().getResource("META-INF/mods.toml");
        // Only the first modId assignment counts: a line such as modId = "nethersentinel" gives
        // group 1 as nethersentinel, and any later entries are ignored.
        Matcher modIdLine = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(toml.openStream().readAllBytes()));
        if (!modIdLine.find()) {
            throw new IllegalStateException("mods.toml names no modId");
        }
        String modId = modIdLine.group(1);
        BusGroup modBusGroup = BusGroup.create(modId);

        Class<?> modClass = null;
        // The parent of META-INF's parent is the directory that contains META-INF. Subscribers are
        // hooked up inside this loop, before the mod object exists, so they are already listening
        // when the registry events are posted.
        for (Class<?> type : scan(Path.of(toml.toURI()).getParent().getParent())) {
            Mod mod = type.getAnnotation(Mod.class);
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (mod != null && mod.value().equals(modId)) {
                modClass = type;
            }
            // A subscriber qualifies if it names no mod id or this one, and only if its sides
            // include Dist.CLIENT, so server-only subscribers stay unhooked.
            if (subscriber != null && (subscriber.modid().isEmpty() || subscriber.modid().equals(modId))
                    && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                subscribe(type, subscriber.bus(), modBusGroup);
            }
        }
        if (modClass == null) {
            throw new IllegalStateException("No @Mod class for " + modId);
        }
        // The mod class needs a public constructor taking an FMLJavaModLoadingContext, or
        // getConstructor throws NoSuchMethodException. The context wraps the same bus group, so
        // any listeners the mod adds itself share it with the scanned subscribers.
        Object instance = modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(modBusGroup));

        // Vanilla's registry order: the spawn egg's supplier reads the entity type.
        for (ResourceKey<?> registry : List.of(Registries.SOUND_EVENT, Registries.ENTITY_TYPE, Registries.ITEM)) {
            RegisterEvent.getBus(modBusGroup).post(new RegisterEvent((ResourceKey) registry));
        }
        // Posted after the entity type registry event, so the sentinel's type exists when its
        // attributes are supplied; the event is built over DefaultAttributes.SUPPLIERS.
        EntityAttributeCreationEvent.getBus(modBusGroup).post(new EntityAttributeCreationEvent(DefaultAttributes.SUPPLIERS));
        FMLCommonSetupEvent.getBus(modBusGroup).post(new FMLCommonSetupEvent());
        FMLClientSetupEvent.getBus(modBusGroup).post(new FMLClientSetupEvent());

        Map<ResourceKey<CreativeModeTab>, List<ItemStack>> tabs = new LinkedHashMap<>();
        // Each public field of CreativeModeTabs is treated as a static tab key: field.get(null)
        // needs a static field, and a value that is not a ResourceKey fails the cast. Every tab
        // gets an event even when nothing is added to it, so tabs holds a possibly empty list for
        // each, which LoadingTest uses to check untouched tabs.
        for (Field field : CreativeModeTabs.class.getFields()) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent((ResourceKey<CreativeModeTab>) field.get(null));
            BuildCreativeModeTabContentsEvent.BUS.post(event);
            tabs.put(event.getTabKey(), event.getEntries());
        }
        loaded = new LoadedMod(modId, instance, tabs);
        return loaded;
    }

    /**
     * Every class compiled under root, as Forge scans a mod jar.
     */
    private static List<Class<?>> scan(Path root) throws Exception {
        List<Class<?>> types = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                // The path relative to root becomes a class name:
                // com/welnovia/example/Launcher.class turns into
                // com.welnovia.example.Launcher.class, and the next line strips the suffix to give
                // com.welnovia.example.Launcher.
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                // With initialize set to false, loading a class here runs no static initialiser;
                // that waits for the class's first real use.
                types.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, Launcher.class.getClassLoader()));
            }
        }
        return types;
    }

    /**
     * Registers each static @SubscribeEvent method on the bus of its event type: the mod bus
     * group's for a MOD subscriber, the game's otherwise.
     */
    @SuppressWarnings("unchecked")
    private static void subscribe(Class<?> type, Mod.EventBusSubscriber.Bus bus, BusGroup modBusGroup) throws Exception {
        for (Method method : type.getMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || !Modifier.isStatic(method.getModifiers())) {
                continue;
            }
            Class<?> eventType = method.getParameterTypes()[0];
            // MOD subscribers get their bus from the event class's static getBus(BusGroup) on the
            // mod group, the way load posts RegisterEvent; others read its static BUS field, the
            // way BuildCreativeModeTabContentsEvent is posted. Either lookup throws if the event
            // class lacks that member.
            EventBus<Object> eventBus = (EventBus<Object>) (bus == Mod.EventBusSubscriber.Bus.MOD
                    ? eventType.getMethod("getBus", BusGroup.class).invoke(null, modBusGroup)
                    : eventType.getField("BUS").get(null));
            eventBus.addListener(event -> {
                try {
                    method.invoke(null, event);
                } catch (InvocationTargetException e) {
                    // Unwrapping lets a listener's RuntimeException surface unchanged through
                    // post; the lambda cannot throw checked exceptions, so those and errors are
                    // wrapped in IllegalStateException.
                    throw e.getCause() instanceof RuntimeException cause ? cause : new IllegalStateException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }

    public static void main(String[] args) throws Exception {
        LoadedMod mod = load();
        System.out.println("Loaded mod " + mod.modId());
        ForgeRegistries.SOUND_EVENTS.getKeys().forEach(id -> System.out.println("  sound event " + id));
        ForgeRegistries.ENTITY_TYPES.getKeys().forEach(id -> System.out.println("  entity type " + id));
        ForgeRegistries.ITEMS.getKeys().forEach(id -> System.out.println("  item " + id));
        mod.tabs().forEach((tab, stacks) -> System.out.println("  tab " + tab.location() + ": "
                + (stacks.isEmpty() ? "-" : stacks.stream().map(stack -> ForgeRegistries.ITEMS.getKey(stack.getItem()).toString()).toList())));

        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(0.5, 64, 6.5);
        level.addFreshEntity(player);
        BlockPos centre = new BlockPos(0, 64, 0);
        // The ritual structure as SummoningTest builds it: a pumpkin on a column of three
        // netherrack, netherrack to the west, and soul sand with a nether wart to the east.
        level.setBlock(centre.above(), Blocks.CARVED_PUMPKIN.defaultBlockState(), 3);
        level.setBlock(centre, Blocks.NETHERRACK.defaultBlockState(), 3);
        level.setBlock(centre.below(), Blocks.NETHERRACK.defaultBlockState(), 3);
        level.setBlock(centre.west(), Blocks.NETHERRACK.defaultBlockState(), 3);
        level.setBlock(centre.east(), Blocks.SOUL_SAND.defaultBlockState(), 3);
        level.setBlock(centre.east().above(), Blocks.NETHER_WART.defaultBlockState(), 3);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(InitItems.INFECTED_WART.get()));
        System.out.println("Right-clicking the summoning structure at " + centre + " with an infected wart");
        player.gameMode.useItemOn(centre);
        // 100 ticks run past the 95-tick entrance that BattleTest measures.
        for (int tick = 0; tick < 100; tick++) {
            level.tick();
        }
        // One line per sentinel; a working ritual gives one, two blocks under the centre, and the
        // wart count reads 0 because the ritual spends it.
        level.getAllEntities().stream().filter(NetherSentinelEntity.class::isInstance).forEach(sentinel -> System.out.printf(
                "A sentinel came at (%.1f, %.1f, %.1f) with %.1f health; wart left in hand: %d%n",
                sentinel.getX(), sentinel.getY(), sentinel.getZ(), ((NetherSentinelEntity) sentinel).getHealth(), player.getMainHandItem().getCount()));
    }
}
