// Stand-in for the Bukkit API's InventoryAction (Minecraft 1.8.8).
package org.bukkit.event.inventory;

/**
 * Only SWAP_WITH_CURSOR is defined here, unlike Bukkit's full set.
 */
public enum InventoryAction {
    SWAP_WITH_CURSOR
}
