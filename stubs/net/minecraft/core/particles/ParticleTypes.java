// Stand-in for Minecraft's ParticleTypes (not served here): the particles in use.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final SimpleParticleType CLOUD = new SimpleParticleType("cloud");
    public static final SimpleParticleType SNOWFLAKE = new SimpleParticleType("snowflake");
    public static final SimpleParticleType DRIPPING_WATER = new SimpleParticleType("dripping_water");

    private ParticleTypes() {}
}
