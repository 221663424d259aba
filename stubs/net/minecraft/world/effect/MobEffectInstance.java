// Stand-in for Minecraft's MobEffectInstance: an effect with the ticks it has left.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true);
    }

    /**
     * Amplifier, ambient and visible are dropped, unlike Minecraft's MobEffectInstance.
     */
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this.effect = effect;
        this.duration = duration;
    }

    public MobEffect getEffect() {
        return effect;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Counts one tick down; false once the effect has run out.
     */
    public boolean tick() {
        return --duration > 0;
    }
}
