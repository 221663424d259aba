// Stand-in for Minecraft's MobEffects: the effects that the mod gives.
package net.minecraft.world.effect;

public final class MobEffects {
    public static final MobEffect FIRE_RESISTANCE = new MobEffect("fire_resistance");
    public static final MobEffect NIGHT_VISION = new MobEffect("night_vision");
    public static final MobEffect GLOWING = new MobEffect("glowing");
}
