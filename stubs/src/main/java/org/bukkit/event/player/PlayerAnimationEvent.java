// Stand-in for the Bukkit API's PlayerAnimationEvent (Minecraft 1.8.8): a player swings its arm.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * This stub is not cancellable, unlike Bukkit's PlayerAnimationEvent.
 */
public class PlayerAnimationEvent extends PlayerEvent {
    public PlayerAnimationEvent(Player player) {
        super(player);
    }
}
