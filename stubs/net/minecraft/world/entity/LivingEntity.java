// Stand-in for Minecraft's LivingEntity (not served here): Player holds the state.
package net.minecraft.world.entity;

public abstract class LivingEntity extends Entity {}
