/*
 * Adds an armor enchant that gives a player Speed while any worn piece carries it. onMove rechecks
 * the armor on every movement event, applies the effect and records the player in effectByPlayer.
 * Once no piece has the enchant, onMove removes the effect, but only for recorded players.
 * onInventory applies the enchant from a tagged book to armor held on the cursor.
 */
package project.ssrl.enchant.EventHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import project.ssrl.NBT.NBTUtils;
import project.ssrl.enchant.CustomEnchant;
import project.ssrl.system.Messages;

public class Speed implements Listener{


    /**
     * Records players who wear Speed armor; used only to decide whether a later removal applies,
     * and left by the removal.
     */
    private final HashMap<Player, PotionEffectType> effectByPlayer = new HashMap<>();

    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        boolean enchanted = false;
        // Every worn piece is checked; two enchanted pieces simply apply the same effect twice.
        for(ItemStack itemStack : player.getInventory().getArmorContents())
        {
            ItemMeta itemMeta = itemStack == null ? null : itemStack.getItemMeta();
            // An empty slot is skipped, so pieces after it are still checked.
            if(itemMeta == null) continue;
            if(itemMeta.hasEnchant(CustomEnchant.speed))
            {
                // 1000 ticks at amplifier 1, which the game shows as Speed II.
                player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 1000, 1));
                effectByPlayer.put(player, PotionEffectType.SPEED);
                enchanted = true;
            }
        }
        // Speed given here is removed once no piece carries the enchant, and only then.
        if(!enchanted && effectByPlayer.remove(player) != null)
            player.removePotionEffect(PotionEffectType.SPEED);

    }
    @EventHandler
    public void onInventory(InventoryClickEvent event){
        Player player = (Player) event.getWhoClicked();

        try {
            ItemStack oldItem = event.getCurrentItem();
            if (oldItem == null || oldItem.getType() != Material.ENCHANTED_BOOK) return;
            // Books need the integer tag enchant_speed equal to 1; any other click falls through
            // untouched.
            if (NBTUtils.getNbtInt(oldItem, "enchant_speed") != 1) return;
            if (event.getCursor().getType() == null || event.getCursor().getType() == Material.AIR) return;
            // The meta is read before the armor check; a cursor item that is not armor still
            // returns with a message, and the book is kept.
            ItemMeta newMeta = event.getCursor().getItemMeta();
            if(!NBTUtils.isArmor(event.getCursor())){
                player.sendMessage(Messages.ARMOR.getString());
                return;
            }
            if(!newMeta.hasEnchant(CustomEnchant.speed)){
                // A stack of 2 books becomes 1; a single book leaves the clicked slot empty.
                if (oldItem.getAmount() > 1) oldItem.setAmount(oldItem.getAmount() - 1);
                else event.setCurrentItem(null);
                List<String> lists = new ArrayList<>();
                if(newMeta.hasLore()){
                    lists = newMeta.getLore();
                }
                lists.add("§7Speed I");
                newMeta.setLore(lists);
                // The lore meta is set before the enchant is added, so the older meta copy does
                // not erase the enchant.
                event.getCursor().setItemMeta(newMeta);
                event.getCursor().addUnsafeEnchantment(CustomEnchant.speed,1);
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
