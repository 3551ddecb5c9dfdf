/*
 * Adds a pickaxe enchant through two Bukkit listeners. onInventory applies it when a tagged
 * enchanted book is clicked while a pickaxe is held on the cursor. blockBreak then gives two
 * experience levels on some breaks made with that pickaxe. The enchant is found only through the
 * item meta, so it has to be applied before breaks can reward anything.
 */
package project.ssrl.enchant.EventHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import project.ssrl.NBT.NBTUtils;
import project.ssrl.enchant.CustomEnchant;
import project.ssrl.system.Messages;

public class KingsMight implements Listener{

    @EventHandler
    public void blockBreak(BlockBreakEvent event){
        Player player = event.getPlayer();
        ItemStack customItem = player.getItemInHand();
        ItemMeta customMeta = customItem.getItemMeta();
        if(customItem == null || customMeta == null) return;
        Random random = new Random();
        // nextInt(101) gives 0 to 100, so the test below passes for 0 through 5: six values of
        // 101, just under 6 percent of breaks.
        double randomPercent = random.nextInt(101);
        if(customMeta.hasEnchant(CustomEnchant.kingsMight) && randomPercent <= 5){
            // Adds whole levels, not points: a level 10 player goes to 12.
            player.setLevel(player.getLevel() + 2);
        }
    }

    @EventHandler
    public void onInventory(InventoryClickEvent event){
        Player player = (Player) event.getWhoClicked();

        try {
            ItemStack oldItem = event.getCurrentItem();
            if (oldItem == null || oldItem.getType() != Material.ENCHANTED_BOOK) return;
            // Only books whose integer tag enchant_kingsmight equals 1 are handled; any other
            // click falls through untouched.
            if (NBTUtils.getNbtInt(oldItem, "enchant_kingsmight") != 1) return;
            if (event.getCursor().getType() == null || event.getCursor().getType() == Material.AIR) return;
            if(!NBTUtils.isPickaxe(event.getCursor())){
                player.sendMessage(Messages.PICKAXE.getString());
                return;
            }
            ItemMeta newMeta = event.getCursor().getItemMeta();
            if(!newMeta.hasEnchant(CustomEnchant.kingsMight)){
                // One book is used per application; the last one empties the slot.
                if (oldItem.getAmount() > 1) oldItem.setAmount(oldItem.getAmount() - 1);
                else event.setCurrentItem(null);
                List<String> lists = new ArrayList<>();
                if(newMeta.hasLore()){
                    lists = newMeta.getLore();
                }
                lists.add("§7Kings Might I");
                newMeta.setLore(lists);
                // The lore meta is written before the enchant is added, because that meta was read
                // without the enchant and would remove it if set afterwards.
                event.getCursor().setItemMeta(newMeta);
                event.getCursor().addUnsafeEnchantment(CustomEnchant.kingsMight,1);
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
