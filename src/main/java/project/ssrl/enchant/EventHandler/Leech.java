/*
 * Adds a sword enchant made of two listeners. When one player hits another with a Leech sword,
 * onDamage starts a repeating drain task against the victim. onInventory applies the enchant from
 * a tagged book to a sword on the cursor. Nothing is stored between events, and each hit's task
 * holds its own reference to the victim.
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
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

import project.ssrl.NBT.NBTUtils;
import project.ssrl.PrisonMine;
import project.ssrl.enchant.CustomEnchant;
import project.ssrl.system.Messages;

public class Leech implements Listener{


    @EventHandler
    public void onDamage(EntityDamageByEntityEvent event) {
        Entity damaged = event.getEntity();
        Entity attacker = event.getDamager();

        Random random = new Random();
        // nextInt(101) yields whole numbers 0 to 100, so the chance test below passes on every
        // hit.
        double chance = random.nextInt(101);

        // Only players hitting players count; a projectile or a mob gives a non-player damager or
        // victim.
        if (damaged instanceof Player && attacker instanceof Player ) {
            Player finalDamaged = (Player) event.getEntity();
            Player finalAttacker = (Player) event.getDamager();
            ItemStack customItem = finalAttacker.getItemInHand();
            ItemMeta customMeta = customItem.getItemMeta();


            if (customItem == null || customMeta == null) return;

            if(customMeta.hasEnchant(CustomEnchant.leech) && chance <= 100){
                // Starts a repeating task on the main thread after 20 ticks, then every 60 ticks,
                // removing 0.5 health each run down to 0; each hit adds another one, and each ends
                // once the player has died or left.
                new BukkitRunnable() {
                    @Override
                    public void run() {
                        if (finalDamaged.isOnline() && !finalDamaged.isDead())
                            finalDamaged.setHealth(Math.max(0.0, finalDamaged.getHealth() - 0.5));
                        if (!finalDamaged.isOnline() || finalDamaged.isDead()) cancel();
                    }
                }.runTaskTimer(PrisonMine.getInstance(),20,60);

            }

        }
    }
    @EventHandler
    public void onInventory(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();

        try {
            ItemStack oldItem = event.getCurrentItem();
            if (oldItem == null || oldItem.getType() != Material.ENCHANTED_BOOK) return;
            // Books need the integer tag enchant_leech equal to 1; any other click falls through
            // untouched.
            if (NBTUtils.getNbtInt(oldItem, "enchant_leech") != 1) return;
            if (event.getCursor().getType() == null || event.getCursor().getType() == Material.AIR) return;
            // A cursor item that is not a sword gets a message, and the book is kept.
            if(!NBTUtils.isSword(event.getCursor())){
                player.sendMessage(Messages.SWORD.getString());
                return;
            }
            ItemMeta newMeta = event.getCursor().getItemMeta();
            if(!newMeta.hasEnchant(CustomEnchant.leech)){
                // A stack of 3 books drops to 2; a single book clears the clicked slot.
                if (oldItem.getAmount() > 1) oldItem.setAmount(oldItem.getAmount() - 1);
                else event.setCurrentItem(null);
                List<String> lists = new ArrayList<>();
                if(newMeta.hasLore()){
                    lists = newMeta.getLore();
                }
                lists.add("§7Leech I");
                newMeta.setLore(lists);
                // The meta with the new lore line is written first and the enchant added after,
                // because that meta was read before the enchant existed and would drop it if
                // written last.
                event.getCursor().setItemMeta(newMeta);
                event.getCursor().addUnsafeEnchantment(CustomEnchant.leech,1);
                player.updateInventory();
                player.getWorld().spawnEntity(player.getLocation(), EntityType.FIREWORK);

            }else{
                player.sendMessage(Messages.ALREADY_ENCHANTED.getString());
            }
        } catch (Exception exc) {
            // Any failure is printed, and the click is otherwise left as it is.
            exc.printStackTrace();
        }
    }
}
