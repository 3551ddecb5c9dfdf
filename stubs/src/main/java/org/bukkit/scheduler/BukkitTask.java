// Stand-in for the Bukkit API's BukkitTask (Minecraft 1.8.8).
package org.bukkit.scheduler;

public interface BukkitTask {
    void cancel();
}
