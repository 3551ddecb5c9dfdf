/*
 * Handles a custom armor enchantment. When a player wearing an enchanted piece takes a melee hit
 * from another player, damaged may negate it. A single roll per hit decides, and a success zeroes
 * the damage, cancels the event and tells the victim. onInventory applies the enchantment from a
 * book marked with the enchant_dragonscales NBT value onto armor held on the cursor. Both handlers
 * use CustomEnchant.dragonScales.
 */
package project.ssrl.enchant.EventHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import project.ssrl.NBT.NBTUtils;
import project.ssrl.enchant.CustomEnchant;
import project.ssrl.system.Messages;

public class DragonScales implements Listener {

    /*
     * CHANCE TO NEGATE A MELEE ATTACK
     */
    @EventHandler
    public void damaged(EntityDamageByEntityEvent e) {

        Entity damaged = e.getEntity();
        Entity attacker = e.getDamager();

        // An integer from 0 to 100, rolled once for the whole hit.
        double chance = new Random().nextInt(101);

        if (damaged instanceof Player) {
            if (attacker instanceof Player) {

                Player finalDamaged = (Player) e.getEntity();

                for (ItemStack itemStack : finalDamaged.getInventory().getArmorContents()) {

                    ItemMeta itemMeta = itemStack.getItemMeta();
                    if (itemMeta != null && itemMeta.hasEnchant(CustomEnchant.dragonScales)) {
                        // Passes for 0 through 5, six of 101 values, about 6%; extra enchanted
                        // pieces test the same roll, so they do not raise the chance.
                        if (chance <= 5.0) {
                            // Only the ENTITY_ATTACK cause is negated; any other cause passes
                            // through even when the roll succeeds.
                            if (e.getCause() == EntityDamageEvent.DamageCause.ENTITY_ATTACK) {
                                finalDamaged.sendMessage("§aAttack negated (!).");
                                e.setDamage(0.0);
                                // Once this hit is cancelled, handlers marked ignoreCancelled,
                                // such as BlastImperilment.damaged, skip it if they run after this
                                // one.
                                e.setCancelled(true);
                            }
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
                // Only value 1 under this key marks the book.
                if (NBTUtils.getNbtInt(oldItem, "enchant_dragonscales") == 1) {
                    if (event.getCursor().getType() == null || event.getCursor().getType() == Material.AIR)
                        return;

                    // The target must pass NBTUtils.isArmor; anything else gets the armor message.
                    if (NBTUtils.isArmor(event.getCursor())) {
                        ItemMeta newMeta = event.getCursor().getItemMeta();
                        // No second application; the book stays and a message is sent.
                        if (!newMeta.hasEnchant(CustomEnchant.dragonScales)) {
                            // One book is used; the slot is emptied if it held the last one.
                            if (oldItem.getAmount() > 1) oldItem.setAmount(oldItem.getAmount() - 1);
                            else event.setCurrentItem(null);

                            List<String> lists = new ArrayList <>();

                            if (newMeta.hasLore()) lists = newMeta.getLore();
                            lists.add("§7Dragon Scales I");
                            newMeta.setLore(lists);

                            // Meta is written back first, since setting newMeta after the
                            // enchantment would remove it.
                            event.getCursor().setItemMeta(newMeta);
                            event.getCursor().addUnsafeEnchantment(CustomEnchant.dragonScales, 1);

                            player.updateInventory();
                            player.getWorld().spawnEntity(player.getLocation(), EntityType.FIREWORK);
                        } else {
                            player.sendMessage(Messages.ALREADY_ENCHANTED.getString());
                        }
                    } else {
                        player.sendMessage(Messages.ARMOR.getString());
                    }
                }
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
}
