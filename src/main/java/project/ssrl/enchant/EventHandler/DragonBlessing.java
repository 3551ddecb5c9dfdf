/*
 * Handles a custom pickaxe enchantment. When a block is broken with an enchanted held item,
 * blockBreak rolls once. On the winning value it drops each of the block's items itself at double
 * amount, clears the block and cancels the break. onInventory applies the enchantment from a book
 * marked with the enchant_dragonblessing NBT value onto a pickaxe on the cursor. Both handlers use
 * CustomEnchant.dragonBlessing.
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

public class DragonBlessing implements Listener {
/*
GIVE THE PLAYER A SMALL CHANCE TO DOUBLE THE ITEM THAT DROPS
 */

    @EventHandler
    public void blockBreak(BlockBreakEvent e) {
        Player player = e.getPlayer();
        ItemStack customItem = player.getItemInHand();
        ItemMeta customMeta = customItem.getItemMeta();

        // A held item without meta, such as an empty hand, ends the handler.
        if (customItem == null || customMeta == null) return;

        Block block = e.getBlock();

        // A whole number from 0 to 100.
        double chance = new Random().nextInt(101);

        if (customMeta.hasEnchant(CustomEnchant.dragonBlessing)) {
            // The roll is an integer, so only 0 passes this test: 1 chance in 101.
            if (chance <= 0.5) {
                // Each drop is spawned with double its amount by hand. The block is set to air and
                // the event is cancelled so vanilla does not drop the item a second time.
                for (ItemStack itemStack : e.getBlock().getDrops()) {
                    // A drop of 1 item becomes 2; a drop of 3 becomes 6.
                    itemStack.setAmount(itemStack.getAmount() * 2);
                    block.getLocation().getWorld().dropItem(block.getLocation(), itemStack);
                    e.getBlock().getDrops().clear();
                    // These steps sit inside the loop; a block with no drops never enters it, so
                    // its break goes ahead normally.
                    e.getBlock().setType(Material.AIR);
                    e.setCancelled(true);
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
                // Books not carrying value 1 under this key are ignored.
                if (NBTUtils.getNbtInt(oldItem, "enchant_dragonblessing") == 1) {
                    if (event.getCursor().getType() == null || event.getCursor().getType() == Material.AIR)
                        return;

                    // Only items NBTUtils.isPickaxe accepts can take the enchantment; others get
                    // the pickaxe message.
                    if (NBTUtils.isPickaxe(event.getCursor())) {
                        ItemMeta newMeta = event.getCursor().getItemMeta();
                        if (!newMeta.hasEnchant(CustomEnchant.dragonBlessing)) {
                            // Uses one book, clearing the slot when it was the last.
                            if (oldItem.getAmount() > 1) oldItem.setAmount(oldItem.getAmount() - 1);
                            else event.setCurrentItem(null);

                            List<String> lists = new ArrayList <>();

                            if (newMeta.hasLore()) lists = newMeta.getLore();
                            lists.add("§7DragonBlessing I");
                            newMeta.setLore(lists);

                            // Meta before enchantment: newMeta was read without the enchantment,
                            // so writing it afterwards would remove it.
                            event.getCursor().setItemMeta(newMeta);
                            event.getCursor().addUnsafeEnchantment(CustomEnchant.dragonBlessing, 1);

                            player.updateInventory();
                            player.getWorld().spawnEntity(player.getLocation(), EntityType.FIREWORK);
                        } else {
                            player.sendMessage(Messages.ALREADY_ENCHANTED.getString());
                        }
                    } else {
                        player.sendMessage(Messages.PICKAXE.getString());
                    }
                }
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
}
