// Stand-in for Minecraft's CreativeModeTab (not served here): only the type that tab keys name.
package net.minecraft.world.item;

public final class CreativeModeTab {}
