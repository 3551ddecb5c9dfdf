/*
 * Handles a custom pickaxe enchantment that, on a rare roll, works through a 3 by 3 area around a
 * broken block, four layers deep. blockBreak checks the held item, rolls once and hands the
 * block's location to execute. execute drops each qualifying block's items, sets that block to air
 * and sets off a small explosion there. onInventory applies the enchantment from a book marked
 * with the enchant_explosion NBT value onto a pickaxe on the cursor. All three rely on
 * CustomEnchant.explosion.
 */
package project.ssrl.enchant.EventHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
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

public class Explosion implements Listener {

    @EventHandler
    public void blockBreak(BlockBreakEvent e) {
        Player player = e.getPlayer();
        ItemStack customItem = player.getItemInHand();
        ItemMeta customMeta = customItem.getItemMeta();

        Block block = e.getBlock();

        // An integer roll from 0 to 100, drawn on every break.
        double chance = new Random().nextInt(101);

        if (customItem == null || customMeta == null) return;

        if (customMeta.hasEnchant(CustomEnchant.explosion)) {
            // Passes for 0 and 1, two of 101 values, just under 2%.
            if (chance <= 1) {
                execute(block.getLocation());
            }
        }
    }

    // Breaks the blocks around and four layers below the location, dropping their items
    // (except air and bedrock) and creating a small explosion at each broken block.
    public void execute(Location l) {

        World world = l.getWorld();

        // Each value of j, 0 to 3, is one layer going down from the broken block's y.
        for (int j = 0; j < 4; j++) {
            // The four offsets, each mirrored four ways, give 16 entries per layer but only 9
            // distinct blocks. {0,0} gives the centre four times, {0,1} and {1,0} give each side
            // twice, and {1,1} gives the four corners once. For a block at x 10, z 10, each layer
            // spans x 9 to 11 and z 9 to 11.
            for (int[] offset : new int[][] {{0, 0}, {0, 1}, {1, 0}, {1, 1}}) {

                Location[] locations = {
                        new Location(l.getWorld(), l.getX()+offset[0], (l.getY()-j), l.getZ()+offset[1]),
                        new Location(l.getWorld(), l.getX()+offset[0], (l.getY()-j), l.getZ()-offset[1]),
                        new Location(l.getWorld(), l.getX()-offset[0], (l.getY()-j), l.getZ()+offset[1]),
                        new Location(l.getWorld(), l.getX()-offset[0], (l.getY()-j), l.getZ()-offset[1])
                };
                for (Location newLocation : locations) {
                    Block block = world.getBlockAt(newLocation);

                    for (ItemStack itemStack : block.getDrops()) {
                        // Drops of air or bedrock are skipped; a block with no drops, or whose
                        // every drop is skipped, is not set to air here.
                        if (!(itemStack.getType() == Material.AIR) && (!(itemStack.getType() == Material.BEDROCK))) {

                            world.dropItem(newLocation,itemStack);
                            // These steps run once per qualifying drop, so a block with two drops
                            // makes two explosions.
                            block.getDrops().clear();
                            block.setType(Material.AIR);
                            // Power 1.0 with fire off, placed at the block's whole-number
                            // coordinates.
                            world.createExplosion(newLocation.getBlock().getLocation(), 1.00F, false);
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
                // Books without value 1 under this key pass through.
                if (NBTUtils.getNbtInt(oldItem, "enchant_explosion") == 1) {
                    if (event.getCursor().getType() == null || event.getCursor().getType() == Material.AIR)
                        return;

                    // Only pickaxes, as judged by NBTUtils.isPickaxe, can take it.
                    if (NBTUtils.isPickaxe(event.getCursor())) {
                        ItemMeta newMeta = event.getCursor().getItemMeta();
                        if (!newMeta.hasEnchant(CustomEnchant.explosion)) {
                            // One book is used; the last book clears the slot.
                            if (oldItem.getAmount() > 1) oldItem.setAmount(oldItem.getAmount() - 1);
                            else event.setCurrentItem(null);

                            List<String> lists = new ArrayList <>();

                            if (newMeta.hasLore()) lists = newMeta.getLore();
                            lists.add("§7Explosion I");
                            newMeta.setLore(lists);

                            // Meta first, then the enchantment; in the reverse order, newMeta
                            // would wipe the enchantment.
                            event.getCursor().setItemMeta(newMeta);
                            event.getCursor().addUnsafeEnchantment(CustomEnchant.explosion, 1);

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
            // Failures are printed and the click otherwise goes ahead.
            exc.printStackTrace();
        }
    }
}
