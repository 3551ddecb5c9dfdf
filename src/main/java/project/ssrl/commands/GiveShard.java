/*
 * Handles /giveshard for operators: given an online target's name and a positive amount, it gives
 * that player a stack of enchant shards built from the shared template, with a display name and
 * lore listing the enchants a shard may hold. Non-player senders get no reply, and every path
 * returns true.
 */
package project.ssrl.commands;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import project.ssrl.NBT.NBTUtils;

public class GiveShard implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;

            // A copy of the shared static stack, so the amount and meta set below leave the
            // template for later callers as it is.
            ItemStack customItem = NBTUtils.shard.clone();
            ItemMeta customMeta = customItem.getItemMeta();

            // Checked before the arguments are read, so a non-operator gets only this message
            // whatever was typed.
            if (!player.isOp()) {
                player.sendMessage("§4[ERROR] §7You don't have the right permissions to perform this command.");
                return true;
            }
            // Exactly two arguments are needed, for example /giveshard <name> 16; any other count
            // gets the usage line.
            if (args.length == 2) {
                // Only online players are found; an offline or unknown name gives null and the
                // not-found message.
                Player target = Bukkit.getPlayer(args[0]);
                if (target != null) {
                    if (!NBTUtils.isInt(args[1])) {
                        player.sendMessage("§c[ERROR] The last input needs to be a number");
                        return true;
                    }

                    // Cannot throw here, because isInt has already parsed this same string, and
                    // the amount is at least 1.
                    int amount = Integer.parseInt(args[1]);
                    customMeta.setDisplayName("§9§lEnchant Shard");
                    customMeta.setLore(Arrays.asList("§7A relic that contains powerful enchants!", " ", "§7This shard may contain:",
                            "§c§l• §7Explosion", "§c§l• §7Dragons Blessing", "§c§l• §7Kings Might", "§c§l• §7Momentum",
                            "§c§l• §7Scavenger", "§c§l• §7Haste", "§c§l• §7Unbreakable", "§c§l• §7Aqua Aspect",
                            "§c§l• §7Yeeting", "§c§l• §7Leech", "§c§l• §7Speed", "§c§l• §7Dragon Scales",
                            "§c§l• §7Vigor", "§c§l• §7Blast Imperilment"));

                    customItem.setItemMeta(customMeta);
                    customItem.setAmount(amount);
                    target.getInventory().addItem(customItem);
                } else {
                    player.sendMessage("§4Player not found");
                }
            } else {
                player.sendMessage("§cUsage: /giveshard [player] [amount]");
            }
        }

        // Returning true even after an error keeps Bukkit from also printing the command's
        // registered usage text.
        return true;
    }
}
