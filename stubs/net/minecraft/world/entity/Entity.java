// Stand-in for Minecraft's Entity (not served here): Player holds the state.
package net.minecraft.world.entity;

public abstract class Entity {}
