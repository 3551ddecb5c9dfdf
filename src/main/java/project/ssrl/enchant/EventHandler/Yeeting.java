/*
 * Applies the custom yeeting enchantment from a marked enchanted book onto a sword, and sometimes
 * launches the victim upward in player-versus-player hits. The click handler consumes one book and
 * adds a lore line and the enchantment. The damage handler then looks for that enchantment on the
 * attacker's held item.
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
import org.bukkit.util.Vector;

import project.ssrl.NBT.NBTUtils;
import project.ssrl.enchant.CustomEnchant;
import project.ssrl.system.Messages;

public class Yeeting implements Listener {
	
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent event) {
		Entity damaged = event.getEntity();
		Entity attacker = event.getDamager();
		// Values 0 to 4 of nextInt(101)'s range of 0 to 100 pass the test below: five of 101,
		// about 5% of hits.
		double chance = new Random().nextInt(100 + 1);
		
		if (damaged instanceof Player && attacker instanceof Player) {
			Player finalDamaged = (Player) event.getEntity();
			Player finalAttacker = (Player) event.getDamager();
			
			ItemStack customItem = finalAttacker.getItemInHand();
			ItemMeta customMeta = customItem.getItemMeta();
			
			// Without item meta there is no enchantment to check, so the hit stays unchanged.
			if (customMeta == null) return;
			
			if (customMeta.hasEnchant(CustomEnchant.yeeting) && chance <= 4.0) {
				// The velocity is straight up, at 0, 1 or 2 from nextInt(3).
				finalDamaged.setVelocity(new Vector(0, new Random().nextInt(3), 0));
			}
		}
	}

	@EventHandler
	public void onInventory(InventoryClickEvent event) {
		// The clicked slot must hold an enchanted book tagged enchant_yeeting = 1, and the cursor
		// must hold a non-air item. If that item is not a sword, the sword message is sent
		// instead.
		Player player = (Player) event.getWhoClicked();
		try {
			ItemStack oldItem = event.getCurrentItem();
			
			if (oldItem == null || oldItem.getType() != Material.ENCHANTED_BOOK) return;
			
			Integer nbt = NBTUtils.getNbtInt(oldItem, "enchant_yeeting");
			if (nbt != 1) return;
			
			if (event.getCursor().getType() == null || event.getCursor().getType() == Material.AIR) return;
			
			if (!(NBTUtils.isSword(event.getCursor()))) {
				player.sendMessage(Messages.SWORD.getString());
				return;
			}
			
			ItemMeta newMeta = event.getCursor().getItemMeta();
			
			if (!newMeta.hasEnchant(CustomEnchant.yeeting)) {
				// The book stack shrinks by one, or the slot is emptied when it held the last
				// book.
				if (oldItem.getAmount() > 1) oldItem.setAmount(oldItem.getAmount() - 1);
				else event.setCurrentItem(null);
				
				List<String> lists = new ArrayList<String>();
				
				if (newMeta.hasLore()) lists = newMeta.getLore();
				lists.add("\u00a77Yeeting I");
				newMeta.setLore(lists);
				event.getCursor().setItemMeta(newMeta);
				event.getCursor().addUnsafeEnchantment(CustomEnchant.yeeting, 1);
				player.updateInventory();
				
				player.getWorld().spawnEntity(player.getLocation(), EntityType.FIREWORK);
				
				return;
			} 
			player.sendMessage(Messages.ALREADY_ENCHANTED.getString());
			return;
		} catch (Exception exc) {
			// Any exception inside the handler is printed, and the click event is left
			// uncancelled.
			exc.printStackTrace();
		}
	}
}
