// Stand-in for the Bukkit API's BlockDamageEvent (Minecraft 1.8.8): a player starts to strike a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike Bukkit's event, this one cannot be cancelled and keeps neither the item in hand nor
 * instaBreak.
 */
public class BlockDamageEvent extends BlockEvent {
    private final Player player;

    public BlockDamageEvent(Player player, Block block, ItemStack itemInHand, boolean instaBreak) {
        super(block);
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
