// Stand-in for Minecraft's ParticleTypes: the particles that the mod sends.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final SimpleParticleType FLAME = new SimpleParticleType("flame");
    public static final SimpleParticleType SOUL_FIRE_FLAME = new SimpleParticleType("soul_fire_flame");
}
