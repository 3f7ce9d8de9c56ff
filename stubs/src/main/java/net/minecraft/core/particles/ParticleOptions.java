// Stand-in for Minecraft's ParticleOptions: what addParticle spawns.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
