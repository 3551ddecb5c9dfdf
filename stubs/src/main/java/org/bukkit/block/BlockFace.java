// Stand-in for the Bukkit API's BlockFace (Minecraft 1.8.8).
package org.bukkit.block;

public enum BlockFace {
    SELF
}
