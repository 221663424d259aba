package com.welnovia.nethersentinel.event;

import com.welnovia.nethersentinel.init.InitItems;
import com.welnovia.nethersentinel.init.InitSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod.EventBusSubscriber
public class amuletEvent {

    private static final String AMULET_LAST_USE_KEY = "sentinel_amulet_lastUse";
    /**
     * 20 ticks × 60 seconds × 5 = 6000 ticks.
     */
    private static final long COOLDOWN_TICKS = 20 * 60 * 5; // 5 minutos en ticks (1 tick = 1/20 segundos)

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent.Post event) {
        Player player = event.player();
        // Cooldown and effects are decided only on the server; the stored last-use time lives in
        // the server player's data.
        if (player.level().isClientSide()) return; // Solo procesamos en el lado del servidor

        ItemStack mainHandItem = player.getMainHandItem();
        ItemStack offHandItem = player.getOffhandItem();

        // Verificar si el jugador tiene el amuleto en la mano principal o secundaria
        if (mainHandItem.getItem() == InitItems.SENTINEL_AMULET.get() || offHandItem.getItem() == InitItems.SENTINEL_AMULET.get()) {
            CompoundTag nbt = player.getPersistentData();
            // A missing key reads as one full cooldown before time 0, so an amulet never used works
            // at once, whatever the game time.
            long lastUse = nbt.getLong(AMULET_LAST_USE_KEY).orElse(-COOLDOWN_TICKS); // Sin uso previo: sin cooldown
            long currentTime = player.level().getGameTime();

            // Verificar si el cooldown aún no ha pasado
            if (currentTime < lastUse + COOLDOWN_TICKS) {
                // Ticks left, e.g. last use 1000, now 4000: 7000 - 4000 = 3000.
                int remaining = (int) ((lastUse + COOLDOWN_TICKS) - currentTime);

                // Restores the visible item cooldown from the stored time, for example after the
                // cooldown tracker was reset, without restarting it every tick.
                if (!player.getCooldowns().isOnCooldown(new ItemStack(InitItems.SENTINEL_AMULET.get()))) {
                    player.getCooldowns().addCooldown(new ItemStack(InitItems.SENTINEL_AMULET.get()), remaining);
                }
                return; // Salir si el amuleto está en cooldown
            }

            // Si el jugador no tiene el efecto de Resistencia al Fuego y está prendido fuego
            if (!player.hasEffect(MobEffects.FIRE_RESISTANCE) && player.isOnFire()) {
                // 800 ticks is 40 seconds; ambient and visible flags are false, so no particles
                // are shown.
                player.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 800, 0, false, false));
                player.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, 800, 0, false, false));

                // This client-only call is made only where a client runs: a dedicated server has no
                // Minecraft class.
                if (FMLEnvironment.dist == Dist.CLIENT) {
                    Minecraft.getInstance().gameRenderer.displayItemActivation(new ItemStack(InitItems.SENTINEL_AMULET.get()));
                }

                // Sonido de activación
                player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                        InitSounds.AMULET_ACTIVE.get(),
                        SoundSource.PLAYERS, 1.0F, 1.0F);

                // Actualizar el último tiempo de uso y aplicar el cooldown
                nbt.putLong(AMULET_LAST_USE_KEY, currentTime);
                // Both the NBT time and the item cooldown are set so the stored value can rebuild
                // the cooldown later.
                player.getCooldowns().addCooldown(new ItemStack(InitItems.SENTINEL_AMULET.get()), (int) COOLDOWN_TICKS);
            }
        }
    }
}
