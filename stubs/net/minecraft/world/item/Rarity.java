// Stand-in for Minecraft's Rarity (not served here).
package net.minecraft.world.item;

/**
 * Minecraft also has UNCOMMON and EPIC.
 */
public enum Rarity { COMMON, RARE }
