// Stand-in for Minecraft's Fluid (not served here).
package net.minecraft.world.level.material;

public final class Fluid {}
