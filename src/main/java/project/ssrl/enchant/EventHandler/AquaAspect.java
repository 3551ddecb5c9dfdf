/*
 * Handles one custom sword enchantment in two ways. When the attacker's held item has it, damaged
 * lowers the health of a hit player once for each worn armor piece carrying Fire Protection.
 * onInventory applies it: clicking a book marked with the enchant_aquaaspect NBT value while a
 * sword is on the cursor uses up one book. That click adds the enchantment and a lore line to the
 * sword. Both handlers read the instance held in CustomEnchant.aquaAspect.
 */
package project.ssrl.enchant.EventHandler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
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

public class AquaAspect implements Listener {

    /*
    WHEN HIT WITH AN AQUA ASPECT SWORD, THE PLAYER LOSES ONE EXTRA HEALTH
    FOR EVERY ARMOR PIECE WITH FIRE PROTECTION
     */
    @EventHandler
    public void damaged(EntityDamageByEntityEvent e) {

        Entity damaged = e.getEntity();
        Entity attacker = e.getDamager();

        if (damaged instanceof Player) {
            if (attacker instanceof Player) {

                Player finalDamaged = (Player) e.getEntity();
                Player finalAttacker = (Player) e.getDamager();

                ItemStack customItem = finalAttacker.getItemInHand();
                ItemMeta customMeta = customItem.getItemMeta();


                // Items without meta, such as an empty hand, end the handler here.
                if (customItem == null || customMeta == null) return;

                if (customMeta.hasEnchant(CustomEnchant.aquaAspect)) {
                    // Each armor piece with Fire Protection takes one more health point. For
                    // example, three such pieces take 3.0 health, on top of the normal hit damage;
                    // health stops at 0.
                    for (ItemStack itemStack : finalDamaged.getInventory().getArmorContents()) {
                        if (itemStack.containsEnchantment(Enchantment.PROTECTION_FIRE)) {
                            // Health is set directly rather than through the event's damage, so
                            // this extra loss is not reduced by armor.
                            finalDamaged.setHealth(Math.max(0.0, finalDamaged.getHealth()-1.0));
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
                // Only books whose NBT value under this key equals 1 count as this enchantment's
                // book; any other click passes through.
                if (NBTUtils.getNbtInt(oldItem, "enchant_aquaaspect") == 1) {
                    if (event.getCursor().getType() == null || event.getCursor().getType() == Material.AIR)
                        return;

                    if (NBTUtils.isSword(event.getCursor())) {
                        ItemMeta newMeta = event.getCursor().getItemMeta();
                        // One sword never gets the enchantment twice; in that case the book is
                        // kept and a message is sent instead.
                        if (!newMeta.hasEnchant(CustomEnchant.aquaAspect)) {
                            // A stack of books loses one; the last book clears the clicked slot.
                            if (oldItem.getAmount() > 1) oldItem.setAmount(oldItem.getAmount() - 1);
                            else event.setCurrentItem(null);

                            List<String> lists = new ArrayList <>();

                            // Existing lore is kept and the new line goes at its end.
                            if (newMeta.hasLore()) lists = newMeta.getLore();
                            lists.add("§7AquaAspect I");
                            newMeta.setLore(lists);

                            // Meta goes back before the enchantment is added: newMeta was read
                            // without it, so setting newMeta afterwards would drop the
                            // enchantment.
                            event.getCursor().setItemMeta(newMeta);
                            event.getCursor().addUnsafeEnchantment(CustomEnchant.aquaAspect, 1);

                            player.updateInventory();
                            player.getWorld().spawnEntity(player.getLocation(), EntityType.FIREWORK);
                        } else {
                            player.sendMessage(Messages.ALREADY_ENCHANTED.getString());
                        }
                    } else {
                        player.sendMessage(Messages.SWORD.getString());
                    }
                }
            }
        } catch (Exception exc) {
            // Any failure while applying is printed, and the click otherwise goes ahead.
            exc.printStackTrace();
        }
    }
}
