// Stand-in for Minecraft's Inventory (not served here): the player's worn items are on the Player.
package net.minecraft.world.entity.player;

public class Inventory {}
