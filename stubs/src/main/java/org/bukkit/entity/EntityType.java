// Stand-in for the Bukkit API's EntityType (Minecraft 1.8.8).
package org.bukkit.entity;

public enum EntityType {
    DROPPED_ITEM,
    FIREWORK,
    PLAYER
}
