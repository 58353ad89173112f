// Stand-in for Minecraft's InventoryMenu (not served here).
package net.minecraft.world.inventory;

public class InventoryMenu {
    /** Syncs the slots to the client: here client and server share the player, so there is nothing to send. */
    public void sendAllDataToRemote() {}
}
