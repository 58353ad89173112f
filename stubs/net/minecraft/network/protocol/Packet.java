// Stand-in for Minecraft's Packet (not served here).
package net.minecraft.network.protocol;

public interface Packet {}
