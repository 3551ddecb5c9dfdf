/*
 * Handles a custom armor enchantment. When a player wearing an enchanted piece is hit by another
 * player, damaged rolls once per hit. On the one winning value it turns that piece to air, sets
 * the wearer's health to 10 and the attacker's to 0, and announces it to the server. onInventory
 * applies the enchantment from a book marked with the enchant_blastimperilment NBT value onto
 * armor held on the cursor, using up one book. Both handlers use the instance in
 * CustomEnchant.blastImperilment.
 */
package project.ssrl.enchant.EventHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import project.ssrl.NBT.NBTUtils;
import project.ssrl.enchant.CustomEnchant;
import project.ssrl.system.Messages;

public class BlastImperilment implements Listener {


    /*
    SMALL CHANCE, WHEN HIT, TO CONSUME THE ENCHANTED ARMOR PIECE, SET THE PLAYER TO 10 HEALTH
    AND KILL THE ATTACKER
     */
    @EventHandler(ignoreCancelled = true)
    public void damaged(EntityDamageByEntityEvent e) {

        // Because of ignoreCancelled, a hit already cancelled by another handler, such as
        // DragonScales.damaged when it runs first, never reaches this code.
        Entity damaged = e.getEntity();
        Entity attacker = e.getDamager();

        // A whole number from 0 to 100, so 101 equal outcomes, rolled once per hit and shared by
        // every worn piece.
        double chance = new Random().nextInt(101);

        if (damaged instanceof Player) {
            if (attacker instanceof Player) {

                Player finalDamaged = (Player) e.getEntity();
                Player finalAttacker = (Player) e.getDamager();

                for (ItemStack itemStack : finalDamaged.getInventory().getArmorContents()) {

                    ItemMeta itemMeta = itemStack.getItemMeta();
                    if (itemMeta != null && itemMeta.hasEnchant(CustomEnchant.blastImperilment)) {
                        // Only a roll of exactly 1 triggers, about 1 chance in 101 per hit; more
                        // enchanted pieces do not raise it, since each piece tests the same roll.
                        if (chance == 1.0) {
                            itemStack.setType(Material.AIR);
                            finalDamaged.setHealth(10.00);
                            finalAttacker.setHealth(0.00);
                            // Sent to every online player, naming both players.
                            Bukkit.broadcastMessage("§2"+finalDamaged.getName()+" §aWas saved by §4Blast Imperilment §afrom §2"+finalAttacker.getName());
                            // One piece is consumed per save.
                            break;
                        }
                    }
                }
            }
        }
    }




    @EventHandler
    public void onInventory( InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();

        try {
            ItemStack oldItem = event.getCurrentItem();

            if (oldItem == null) return;
            else if (oldItem.getType() == Material.ENCHANTED_BOOK) {
                // Only books with value 1 under this key act; the target must then pass
                // NBTUtils.isArmor.
                if (NBTUtils.getNbtInt(oldItem, "enchant_blastimperilment") == 1) {
                    if (event.getCursor().getType() == null || event.getCursor().getType() == Material.AIR)
                        return;

                    if (NBTUtils.isArmor(event.getCursor())) {
                        ItemMeta newMeta = event.getCursor().getItemMeta();
                        // Prevents a second application; the book is kept and the player told.
                        if (!newMeta.hasEnchant(CustomEnchant.blastImperilment)) {
                            // One book from the stack is used, or the slot is cleared if it held
                            // the last.
                            if (oldItem.getAmount() > 1) oldItem.setAmount(oldItem.getAmount() - 1);
                            else event.setCurrentItem(null);

                            List<String> lists = new ArrayList <>();

                            if (newMeta.hasLore()) lists = newMeta.getLore();
                            lists.add("§7Blast Imperilment I");
                            newMeta.setLore(lists);

                            // Set before adding the enchantment, because newMeta lacks it and
                            // would erase it if set afterwards.
                            event.getCursor().setItemMeta(newMeta);
                            event.getCursor().addUnsafeEnchantment(CustomEnchant.blastImperilment, 1);

                            player.updateInventory();
                            player.getWorld().spawnEntity(player.getLocation(), EntityType.FIREWORK);
                        } else {
                            player.sendMessage(Messages.ALREADY_ENCHANTED.getString());
                        }
                    } else {
                        // Anything that is not armor gets the armor message and the book stays.
                        player.sendMessage(Messages.ARMOR.getString());
                    }
                }
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

}
