// Stand-in for Minecraft's SimpleParticleType: a particle kind, named.
package net.minecraft.core.particles;

public record SimpleParticleType(String name) {
}
