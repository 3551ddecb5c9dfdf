/*
 * Handles the enchant shard item: block breaks rarely hand one out, and using one consumes it for
 * a random reward. The use handler recognises shards by their prismarine-shard type plus a
 * shard_enchant NBT value of 1. A separate handler blocks all block-explosion damage.
 */
package project.ssrl.events;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import project.ssrl.NBT.NBTUtils;
import project.ssrl.system.Reward;

public class Events implements Listener {

	@EventHandler
	public void blocks(BlockBreakEvent event) {
		Player player = event.getPlayer();
		double chance = Math.random();
		// Math.random() returns a value in [0, 1), so about one break in a thousand drops a shard.
		if (chance <= 0.001) {
			// The shared NBTUtils.shard stack is given its name and lore on every drop before it
			// is added to the breaker's inventory.
			ItemStack customItem = NBTUtils.shard;
			ItemMeta customMeta = customItem.getItemMeta();
			customMeta.setDisplayName("\u00a79\u00a7lEnchant Shard");
			customMeta.setLore(Arrays.asList(
				      "\u00a77A relic that contains powerful enchants!",
				      " ",
				      "\u00a77This shard may contain:",
				      "\u00a7c\u00a7l\u2022 \u00a77Explosion",
				      "\u00a7c\u00a7l\u2022 \u00a77Dragons Blessing",
				      "\u00a7c\u00a7l\u2022 \u00a77Kings Might",
				      "\u00a7c\u00a7l\u2022 \u00a77Momentum",
				      "\u00a7c\u00a7l\u2022 \u00a77Scavenger",
				      "\u00a7c\u00a7l\u2022 \u00a77Haste",
				      "\u00a7c\u00a7l\u2022 \u00a77Unbreakable",
					  "\u00a7c\u00a7l\u2022 \u00a77Aqua Aspect",
					  "\u00a7c\u00a7l\u2022 \u00a77Yeeting",
				      "\u00a7c\u00a7l\u2022 \u00a77Leech",
				      "\u00a7c\u00a7l\u2022 \u00a77Speed",
					  "\u00a7c\u00a7l\u2022 \u00a77Dragon Scales",
					  "\u00a7c\u00a7l\u2022 \u00a77Vigor",
					  "\u00a7c\u00a7l\u2022 \u00a77Blast Imperilment"
				));
			customItem.setItemMeta(customMeta);
			player.getInventory().addItem(customItem);
		}
	}
	
	@EventHandler
	public void onUse(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		
		ItemStack customItem = player.getItemInHand();
		if (customItem != null && customItem.getType() == Material.PRISMARINE_SHARD) {
			// Only shards whose shard_enchant tag is 1 are opened, and other prismarine shards
			// fall through to normal interaction.
			if (NBTUtils.getNbtInt(customItem, "shard_enchant") == 1) {
				if (customItem.getAmount() > 1) {
					customItem.setAmount(customItem.getAmount() - 1);
				} else {
					// The last shard in hand is replaced with air rather than left at an amount of
					// zero.
					player.getInventory().setItemInHand(new ItemStack(Material.AIR));
				}
				player.getWorld().spawnEntity(player.getLocation(), EntityType.FIREWORK);
				Bukkit.broadcastMessage("\u00a77[\u00a7ePrisonMine\u00a77]: \u00a7a" + player.getName() + " \u00a7eis opening an \u00a79\u00a7lEnchant Shard");
				player.getInventory().addItem(Reward.getRandomReward().getItemStack());
				// Cancelling stops the interaction from also taking its default effect once the
				// shard has been opened.
				event.setCancelled(true);
			}
		}
	}
	
	
	@EventHandler
	public void entityDamage(EntityDamageEvent event) {
		EntityDamageEvent.DamageCause reason = event.getCause();
		// Every entity, not only players, takes no damage from block explosions: the damage is
		// zeroed and the event cancelled.
		if (reason == EntityDamageEvent.DamageCause.BLOCK_EXPLOSION) {
			event.setDamage(0);
			event.setCancelled(true);
		}
	}
}
