// Stand-in for the Bukkit API's Listener (Minecraft 1.8.8).
package org.bukkit.event;

public interface Listener {
}
