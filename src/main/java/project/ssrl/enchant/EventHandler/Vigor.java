/*
 * Applies the custom vigor enchantment from a marked enchanted book onto armor, and raises
 * food-level changes for players wearing it. The inventory click handler checks the book's
 * enchant_vigor tag and the cursor item, then writes a lore line and the enchantment. The food
 * handler looks for that enchantment on each armor piece.
 */
package project.ssrl.enchant.EventHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import project.ssrl.NBT.NBTUtils;
import project.ssrl.enchant.CustomEnchant;
import project.ssrl.system.Messages;

public class Vigor implements Listener {
	
	@EventHandler
	public void food(FoodLevelChangeEvent event) {
		HumanEntity entity = event.getEntity();
		// One roll per event serves every armor piece. Values 0 to 80 of the 101 possible pass the
		// test below, about 80%, and then each vigor piece adds one level, so two pieces give +2.
		// On a failed roll, none do.
		double chance = new Random().nextInt(100 + 1);
		
		if (entity instanceof Player) {
			Player player = (Player) event.getEntity();
			for (ItemStack itemStack : player.getInventory().getArmorContents()) {
				// Empty armor slots have no item meta
				if (itemStack == null) continue;
				ItemMeta itemMeta = itemStack.getItemMeta();

				if (itemMeta != null && itemMeta.hasEnchant(CustomEnchant.vigor) && chance <= 80.0) {
					event.setFoodLevel(event.getFoodLevel() + 1);
				}
			}
		}
	}
	
	@EventHandler
	public void onInventory(InventoryClickEvent event) {
		Player player = (Player) event.getWhoClicked();
		try {
			ItemStack oldItem = event.getCurrentItem();
			
			if (oldItem == null || oldItem.getType() != Material.ENCHANTED_BOOK) return;
			
			Integer nbt = NBTUtils.getNbtInt(oldItem, "enchant_vigor");
			if (nbt != 1) return;
			
			if (event.getCursor().getType() == null || event.getCursor().getType() == Material.AIR) return;
			
			ItemMeta newMeta = event.getCursor().getItemMeta();
			
			if (!(NBTUtils.isArmor(event.getCursor()))) {
				player.sendMessage(Messages.ARMOR.getString());
				return;
			}
			
			// A cursor item that already has vigor gets the already-enchanted message instead, and
			// the book is left as it is.
			if (!newMeta.hasEnchant(CustomEnchant.vigor)) {
				if (oldItem.getAmount() > 1) oldItem.setAmount(oldItem.getAmount() - 1);
				else event.setCurrentItem(null);
				
				List<String> lists = new ArrayList<String>();
				
				// The vigor line is appended after any lore the item already has.
				if (newMeta.hasLore()) lists = newMeta.getLore();
				lists.add("\u00a77Vigor I");
				newMeta.setLore(lists);
				event.getCursor().setItemMeta(newMeta);
				event.getCursor().addUnsafeEnchantment(CustomEnchant.vigor, 1);
				player.updateInventory();
				
				// The firework at the player's location marks a successful application.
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
