// Stand-in for Minecraft's Attribute (not served here).
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String name, double defaultValue) {}
