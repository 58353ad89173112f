// Stand-in for Minecraft's FriendlyByteBuf (not served here): the buffer a payload crosses the network in;
// no payload of the mod writes data into it.
package net.minecraft.network;

public class FriendlyByteBuf {}
