// Stand-in for the Bukkit API's PlayerMoveEvent (Minecraft 1.8.8).
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerMoveEvent extends PlayerEvent {
    /**
     * From and to are dropped here, and unlike Bukkit this stub cannot be cancelled.
     */
    public PlayerMoveEvent(Player player, Location from, Location to) {
        super(player);
    }
}
