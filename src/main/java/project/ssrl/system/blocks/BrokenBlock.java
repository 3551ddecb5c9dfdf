package project.ssrl.system.blocks;

import net.minecraft.server.v1_8_R3.BlockPosition;
import net.minecraft.server.v1_8_R3.PacketPlayOutBlockBreakAnimation;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;

/**
 * A struck block with the damage its swings have done so far.
 */
public class BrokenBlock {

    private final Block block;
    /**
     * Total damage at which the block breaks; with 0 the first swing of any non-negative amount
     * already breaks it.
     */
    private final int damageNeeded;
    private double damage;

    public BrokenBlock(Block block, int damageNeeded) {
        this.block = block;
        this.damageNeeded = damageNeeded;
    }

    /**
     * Adds one swing's damage. Below the damage needed the players are shown the crack stage, 0 to
     * 9; at it the block breaks as the player's own break would.
     */
    public void incrementDamage(Player player, double amount) {
        damage += amount;
        Location location = block.getLocation();
        // Stage example: damage 2.5 of 10 gives (int) (0.25 * 10) = 2; staying below damageNeeded
        // keeps the stage at 9 or less.
        if (damage < damageNeeded) {
            // The location's hash tells this block's cracks apart from other blocks' on the client.
            PacketPlayOutBlockBreakAnimation packet = new PacketPlayOutBlockBreakAnimation(location.hashCode(),
                    new BlockPosition(location.getX(), location.getY(), location.getZ()), (int) (damage / damageNeeded * 10));
            // Every online player gets the packet, not only the one swinging, so all of them see
            // the same cracks.
            for (Player online : Bukkit.getOnlinePlayers()) {
                ((CraftPlayer) online).getHandle().playerConnection.sendPacket(packet);
            }
            return;
        }
        // The break goes through the listeners first, so the pickaxe enchants see it and may
        // cancel it.
        BlockBreakEvent event = new BlockBreakEvent(block, player);
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            block.breakNaturally();
        }
        // Tracking ends even when a listener cancelled the break, so the block stays standing but
        // a later lookup finds no entry.
        BrokenBlocksService.removeBrokenBlock(location);
    }
}
