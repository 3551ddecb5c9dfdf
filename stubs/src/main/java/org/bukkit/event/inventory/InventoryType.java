// Stand-in for the Bukkit API's InventoryType (Minecraft 1.8.8).
package org.bukkit.event.inventory;

/**
 * Only PLAYER is defined here, unlike Bukkit's full set.
 */
public enum InventoryType {
    PLAYER;

    public enum SlotType {
        CONTAINER
    }
}
