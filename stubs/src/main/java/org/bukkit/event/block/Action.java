// Stand-in for the Bukkit API's Action (Minecraft 1.8.8).
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_AIR
}
