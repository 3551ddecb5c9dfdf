/*
 * Gives players a lasting Haste III effect while they hold an item with the custom haste
 * enchantment, applied on movement. It takes the effect away on the first move without such an
 * item. effectByPlayer records who received the effect from here, so onMove knows whose Haste to
 * remove. onInventory applies the enchantment from a book marked with the enchant_haste NBT value
 * onto a pickaxe on the cursor, using up one book. Both handlers use CustomEnchant.haste.
 */
package project.ssrl.enchant.EventHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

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

public class Haste implements Listener {

    /**
     * Keyed by player UUID and kept only in memory; an entry is added each time the effect is
     * given and dropped on the next move without the enchanted item.
     */
    private final HashMap <UUID, PotionEffectType> effectByPlayer = new HashMap <>();


    /**
     * Runs on every move event, so the effect is added again on each move while the item is held.
     */
    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        ItemStack customItem = player.getItemInHand();
        ItemMeta customMeta = customItem.getItemMeta();


        if (customItem != null && customMeta != null && customMeta.hasEnchant(CustomEnchant.haste)) {
            // Amplifier 2 is level III, since amplifiers start at 0; a duration of
            // Integer.MAX_VALUE ticks keeps it from running out while the item is held.
            player.addPotionEffect(new PotionEffect (PotionEffectType.FAST_DIGGING,Integer.MAX_VALUE,2));
            effectByPlayer.put(player.getUniqueId(), PotionEffectType.FAST_DIGGING);
        } else {

            // The never-ending Haste III is this listener's own, so it is also removed when the map
            // has lost the player, as after a restart.
            if (effectByPlayer.containsKey(player.getUniqueId()) || player.getActivePotionEffects().stream()
                    .anyMatch(effect -> effect.getType().equals(PotionEffectType.FAST_DIGGING)
                            && effect.getAmplifier() == 2 && effect.getDuration() > Integer.MAX_VALUE / 2)) {
                // The duration test passes only for effects over about 1.07 billion ticks, so an
                // ordinary Haste effect lasting minutes is left alone when the map lacks the
                // player. Once either test passes, every Fast Digging effect on the player is
                // removed.
                player.removePotionEffect(PotionEffectType.FAST_DIGGING);
            }
            // Removing a key that is absent changes nothing.
            effectByPlayer.remove(player.getUniqueId());
        }
    }

    @EventHandler
    public void onInventory( InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();

        try {
            ItemStack oldItem = event.getCurrentItem();

            if (oldItem == null) return;
            else if (oldItem.getType() == Material.ENCHANTED_BOOK) {
                if (NBTUtils.getNbtInt(oldItem, "enchant_haste") == 1) {
                    // Books must carry value 1 under this key; an empty cursor ends the handler.
                    if (event.getCursor().getType() == null || event.getCursor().getType() == Material.AIR) return;

                    // Only items NBTUtils.isPickaxe accepts take the enchantment.
                    if (NBTUtils.isPickaxe(event.getCursor())) {
                        ItemMeta newMeta = event.getCursor().getItemMeta();
                        if (!newMeta.hasEnchant(CustomEnchant.haste)) {
                            if (oldItem.getAmount() > 1) oldItem.setAmount(oldItem.getAmount() - 1);
                            else event.setCurrentItem(null);

                            List<String> lists = new ArrayList <>();

                            if (newMeta.hasLore()) lists = newMeta.getLore();
                            // The lore reads Haste 3 while the enchantment itself is added at
                            // level 1.
                            lists.add("§7Haste 3");
                            newMeta.setLore(lists);

                            // Meta is set first, as newMeta lacks the enchantment and setting it
                            // later would erase it.
                            event.getCursor().setItemMeta(newMeta);
                            event.getCursor().addUnsafeEnchantment(CustomEnchant.haste, 1);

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
