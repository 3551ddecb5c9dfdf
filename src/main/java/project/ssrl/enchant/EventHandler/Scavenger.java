/*
 * Adds a pickaxe enchant that sometimes turns a broken block into the next block in a fixed chain:
 * quartz to iron, iron to gold, gold to diamond, and diamond to emerald. blockBreak makes the roll
 * and the swap. onInventory applies the enchant from a tagged book to a pickaxe held on the
 * cursor.
 */
package project.ssrl.enchant.EventHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.block.Block;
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

public class Scavenger implements Listener{


    @EventHandler
    public void blockBreak(BlockBreakEvent event){
        Player player = event.getPlayer();
        ItemStack customItem = player.getItemInHand();
        ItemMeta customMeta = customItem.getItemMeta();
        if(customItem == null || customMeta == null) return;
        Block block = event.getBlock();
        Random random = new Random();
        // nextInt(101) gives whole numbers 0 to 100, so only 0 passes the test below: 1 chance in
        // 101 per break.
        double randomPercent = random.nextInt(101);
        if(customMeta.hasEnchant(CustomEnchant.scavenger) && randomPercent <= 0.5){
            // The type is read once per branch before the block becomes air, so a break climbs one
            // step only: a gold block drops a diamond block, never an emerald block. Blocks
            // outside the four listed break normally even when the roll succeeds.
            if(block.getType() == Material.QUARTZ_BLOCK){
                block.getLocation().getWorld().dropItem(event.getBlock().getLocation(), new ItemStack(Material.IRON_BLOCK));
                block.getDrops().clear();
                // The block is cleared by hand and the event cancelled, so the normal break and
                // its usual drop do not happen and only the upgraded block falls.
                block.setType(Material.AIR);
                event.setCancelled(true);

            }else if (block.getType() == Material.IRON_BLOCK){
                block.getLocation().getWorld().dropItem(event.getBlock().getLocation(), new ItemStack(Material.GOLD_BLOCK));
                block.getDrops().clear();
                block.setType(Material.AIR);
                event.setCancelled(true);
            }else if (block.getType() == Material.GOLD_BLOCK){
                block.getLocation().getWorld().dropItem(event.getBlock().getLocation(), new ItemStack(Material.DIAMOND_BLOCK));
                block.getDrops().clear();
                block.setType(Material.AIR);
                event.setCancelled(true);
            }else if (block.getType() == Material.DIAMOND_BLOCK){
                block.getLocation().getWorld().dropItem(event.getBlock().getLocation(), new ItemStack(Material.EMERALD_BLOCK));
                block.getDrops().clear();
                block.setType(Material.AIR);
                event.setCancelled(true);
            }

        }
    }

    @EventHandler
    public void onInventory(InventoryClickEvent event){
        Player player = (Player) event.getWhoClicked();

        try {
            ItemStack oldItem = event.getCurrentItem();
            if (oldItem == null || oldItem.getType() != Material.ENCHANTED_BOOK) return;
            // Books need the integer tag enchant_scavenger equal to 1; any other click falls
            // through.
            if (NBTUtils.getNbtInt(oldItem, "enchant_scavenger") != 1) return;
            if (event.getCursor().getType() == null || event.getCursor().getType() == Material.AIR) return;
            // A cursor item that is not a pickaxe gets a message, and the book is kept.
            if(!NBTUtils.isPickaxe(event.getCursor())){
                player.sendMessage(Messages.PICKAXE.getString());
                return;
            }
            ItemMeta newMeta = event.getCursor().getItemMeta();
            if(!newMeta.hasEnchant(CustomEnchant.scavenger)){
                // One book is used per application; the last one empties the clicked slot.
                if (oldItem.getAmount() > 1) oldItem.setAmount(oldItem.getAmount() - 1);
                else event.setCurrentItem(null);
                List<String> lists = new ArrayList<>();
                if(newMeta.hasLore()){
                    lists = newMeta.getLore();
                }
                lists.add("§7Scavenger I");
                newMeta.setLore(lists);
                // The lore meta goes on before the enchant, because that meta copy was read before
                // the enchant and would remove it if applied last.
                event.getCursor().setItemMeta(newMeta);
                event.getCursor().addUnsafeEnchantment(CustomEnchant.scavenger,1);
                player.updateInventory();
                player.getWorld().spawnEntity(player.getLocation(), EntityType.FIREWORK);

            }else{
                player.sendMessage(Messages.ALREADY_ENCHANTED.getString());
            }
        } catch (Exception exc) {
            // Any failure is printed, and the click is otherwise left unchanged.
            exc.printStackTrace();
        }
    }
}
