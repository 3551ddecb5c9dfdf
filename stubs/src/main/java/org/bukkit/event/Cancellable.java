// Stand-in for the Bukkit API's Cancellable (Minecraft 1.8.8).
package org.bukkit.event;

public interface Cancellable {
    boolean isCancelled();

    void setCancelled(boolean cancel);
}
