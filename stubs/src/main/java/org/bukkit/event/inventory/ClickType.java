// Stand-in for the Bukkit API's ClickType (Minecraft 1.8.8).
package org.bukkit.event.inventory;

/**
 * Only LEFT is defined here, unlike Bukkit's full set.
 */
public enum ClickType {
    LEFT
}
