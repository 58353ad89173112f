// Stand-in for Minecraft's SimpleParticleType (not served here).
package net.minecraft.core.particles;

public record SimpleParticleType(String name) {}
