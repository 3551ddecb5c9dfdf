/*
 * Adds an enchant that keeps items from wearing down by resetting their damage to zero. A block
 * break resets the held item if it has the enchant. When a player is hit by another player, each
 * of the victim's enchanted armor pieces is reset. onInventory applies the enchant from a tagged
 * book to any item on the cursor, since it checks no item type.
 */
package project.ssrl.enchant.EventHandler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import project.ssrl.NBT.NBTUtils;
import project.ssrl.enchant.CustomEnchant;
import project.ssrl.system.Messages;

public class Unbreakable implements Listener{

    @EventHandler
    public void blockBreak(BlockBreakEvent event){
        Player player = event.getPlayer();
        ItemStack customItem = player.getItemInHand();
        ItemMeta customMeta = customItem.getItemMeta();
        if(customItem == null || customMeta == null) return;
        // Only the item in hand is reset, and only on block breaks.
        if(customMeta.hasEnchant(CustomEnchant.unbreakable)){
            // In this API durability counts damage taken upward from 0, so 0 is an unworn item.
            customItem.setDurability((short) 0);

        }
    }
    @EventHandler
    public void damaged(EntityDamageByEntityEvent event) {
        Entity damaged = event.getEntity();
        Entity attacker = event.getDamager();
        // Both sides must be players, so mob hits and other damage leave the armor as it is.
        if (damaged instanceof Player && attacker instanceof Player ) {
            Player finalDamaged = (Player) event.getEntity();
            if(finalDamaged.getInventory().getArmorContents() == null) return;
            for(ItemStack itemStack : finalDamaged.getInventory().getArmorContents()) {
                ItemMeta customMeta = itemStack.getItemMeta();
                // A piece with no meta (an empty slot) is skipped, and armor in later slots is
                // still handled.
                if (customMeta == null) continue;
                // Only pieces with the enchant are reset; the others wear normally.
                if(customMeta.hasEnchant(CustomEnchant.unbreakable)){
                    itemStack.setDurability((short) 0);
                }

            }

        }
    }
    @EventHandler
    public void onInventory(InventoryClickEvent event){
        Player player = (Player) event.getWhoClicked();

        try {
            ItemStack oldItem = event.getCurrentItem();
            if (oldItem == null || oldItem.getType() != Material.ENCHANTED_BOOK) return;
            // Books need the integer tag enchant_unbreakable equal to 1.
            if (NBTUtils.getNbtInt(oldItem, "enchant_unbreakable") != 1) return;
            if (event.getCursor().getType() == null || event.getCursor().getType() == Material.AIR) return;
            // Unlike the other enchants, no tool or armor type is required here.
            ItemMeta newMeta = event.getCursor().getItemMeta();
            if(!newMeta.hasEnchant(CustomEnchant.unbreakable)){
                // One book is used per application.
                if (oldItem.getAmount() > 1) oldItem.setAmount(oldItem.getAmount() - 1);
                else event.setCurrentItem(null);
                List<String> lists = new ArrayList<>();
                if(newMeta.hasLore()){
                    lists = newMeta.getLore();
                }
                lists.add("§7Unbreakable I");
                newMeta.setLore(lists);
                // The lore meta is written first and the enchant added after, because that meta
                // was read before the enchant and would remove it if set last.
                event.getCursor().setItemMeta(newMeta);
                event.getCursor().addUnsafeEnchantment(CustomEnchant.unbreakable,1);
                player.updateInventory();
                player.getWorld().spawnEntity(player.getLocation(), EntityType.FIREWORK);

            }else{
                player.sendMessage(Messages.ALREADY_ENCHANTED.getString());
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
}
