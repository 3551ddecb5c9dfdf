/*
 * Gives the custom vampire enchantment two jobs: applying it from a marked enchanted book onto a
 * sword through an inventory click, and sometimes healing the attacker in player-versus-player
 * hits. The click handler checks the book's NBT tag and the cursor item, then writes a lore line
 * and the enchantment, which the combat handler's hasEnchant check later finds on the attacker's
 * held item.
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

import project.ssrl.NBT.NBTUtils;
import project.ssrl.enchant.CustomEnchant;
import project.ssrl.system.Messages;

public class Vampire implements Listener {
	
	
	@EventHandler
	public void damaged(EntityDamageByEntityEvent event) {
		Entity damaged = event.getEntity();
		Entity attacker = event.getDamager();
		// nextInt(101) yields 0 to 100, so the test chance <= 2.0 below passes for 0, 1 or 2. That
		// is three of 101 values, about 3% of hits.
		double chance = new Random().nextInt(100 + 1);
		
		if (damaged instanceof Player && attacker instanceof Player) {
			Player finalAttacker = (Player) event.getDamager();
			
			
			ItemStack customItem = finalAttacker.getItemInHand();
			ItemMeta customMeta = customItem.getItemMeta();
			
			if (customItem == null || customMeta == null) return;
			
			if (customMeta.hasEnchant(CustomEnchant.vampire) && chance <= 2.0) {
				// Heal by the damage dealt, capped at the attacker's maximum health
				finalAttacker.setHealth(Math.min(finalAttacker.getMaxHealth(), finalAttacker.getHealth() + event.getDamage()));
			}
		}
	}
	
	@EventHandler
	public void onInventory(InventoryClickEvent event) {
		// A click is handled only when the clicked slot holds an enchanted book whose
		// enchant_vampire tag is 1 and the cursor holds a sword. Any exception thrown along the
		// way is printed, not rethrown.
		Player player = (Player) event.getWhoClicked();
		try {
			ItemStack oldItem = event.getCurrentItem();
			
			if (oldItem == null || oldItem.getType() != Material.ENCHANTED_BOOK) return;
			
			Integer nbt = NBTUtils.getNbtInt(oldItem, "enchant_vampire");
			if (nbt != 1) return;
			
			if (event.getCursor().getType() == null || event.getCursor().getType() == Material.AIR) return;
			
			if (!(NBTUtils.isSword(event.getCursor()))) {
				player.sendMessage(Messages.SWORD.getString());
				return;
			}
			
			ItemMeta newMeta = event.getCursor().getItemMeta();
			
			if (!newMeta.hasEnchant(CustomEnchant.vampire)) {
				// One book is used per application: a stack of three drops to two, and a single
				// book clears the slot.
				if (oldItem.getAmount() > 1) oldItem.setAmount(oldItem.getAmount() - 1);
				else event.setCurrentItem(null);
				
				List<String> lists = new ArrayList<String>();
				
				// Existing lore is kept, and the vampire line is appended after it.
				if (newMeta.hasLore()) lists = newMeta.getLore();
				lists.add("\u00a77Vampire I");
				newMeta.setLore(lists);
				event.getCursor().setItemMeta(newMeta);
				event.getCursor().addUnsafeEnchantment(CustomEnchant.vampire, 1);
				player.updateInventory();
				
				player.getWorld().spawnEntity(player.getLocation(), EntityType.FIREWORK);
				
				return;
			} 
			player.sendMessage(Messages.ALREADY_ENCHANTED.getString());
			return;
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}
}
