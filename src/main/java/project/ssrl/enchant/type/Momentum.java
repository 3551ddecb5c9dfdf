/*
 * Defines the custom momentum enchantment, and its constructor starts a repeating task over the
 * listener's shared MOMENTUM_PERCENTAGE map of per-player timestamp lists. On each run the task
 * drops offline players and calls addSlowDig or removeSlowDig depending on whether the held item
 * carries momentum. It also expires one stamp and reports the count left in the action bar.
 */
package project.ssrl.enchant.type;

import java.util.ArrayList;
import java.util.Collections;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import project.ssrl.PrisonMine;
import project.ssrl.enchant.CustomEnchant;
import project.ssrl.system.utils.TimeUnit;

public class Momentum extends Enchantment {
	
	public Momentum(int id) {
		super(id);
		// A delay and period of 20 ticks each run the task about once a second, starting one
		// second after construction.
		Bukkit.getScheduler().runTaskTimer(PrisonMine.getInstance(), (() -> {
			// Iterating over a copy of the keys lets the loop remove offline players without
			// disturbing the map it walks.
			for (Player player : new ArrayList<>(project.ssrl.enchant.EventHandler.Momentum.MOMENTUM_PERCENTAGE.keySet())) {
				// A player who has left is dropped, so the map holds no one who is gone.
				if (!player.isOnline()) {
					project.ssrl.enchant.EventHandler.Momentum.MOMENTUM_PERCENTAGE.remove(player);
					continue;
				}
				ItemStack itemStack = player.getItemInHand();
				
				if (itemStack != null && itemStack.getType() != Material.AIR) {
					if (itemStack.getItemMeta().hasEnchant(CustomEnchant.momentum)) {
						project.ssrl.enchant.EventHandler.Momentum.addSlowDig(player, Integer.MAX_VALUE);
					} else {
						project.ssrl.enchant.EventHandler.Momentum.removeSlowDig(player);
					}
				} else {
					project.ssrl.enchant.EventHandler.Momentum.removeSlowDig(player);
				}
				
				ArrayList<Long> timeStamps = project.ssrl.enchant.EventHandler.Momentum.MOMENTUM_PERCENTAGE.get(player);
				if (timeStamps.size() == 0) continue;
				long currentTimeStamp = System.currentTimeMillis();
				// Only one stamp goes per run. With stamps at 1000 and 1500 ms, a run at 3500
				// removes 1500 and shows 1, and a run at 4500 removes 1000 and shows 0.
				long lastTimeStamp = Collections.max(timeStamps);
				
				// Drop the newest stamp once it is at least two seconds old and show the remaining count
				if (currentTimeStamp - lastTimeStamp >= 2000) {
					timeStamps.remove(Long.valueOf(lastTimeStamp));
					// Chat position byte 2 puts the text in the action bar above the hotbar rather
					// than in the chat log.
					PacketPlayOutChat packet = new PacketPlayOutChat(IChatBaseComponent.ChatSerializer.a("{\"text\":\"\u00a7eMomentum: \u00a7c" + TimeUnit.getFormatted(TimeUnit.getTimeUnits(timeStamps.size())) + "\"}"), (byte) 2);
					((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
					project.ssrl.enchant.EventHandler.Momentum.MOMENTUM_PERCENTAGE.put(player, timeStamps);
				}
			}
		}), 20L, 20L);
	}
	
	@Override
	public String getName() {
		return "Momentum";
	}
	
	@Override
	public int getMaxLevel() {
		return 1;
	}
	
	public int getStartLevel() {
		return 1;
	}
	
	@Override
	public EnchantmentTarget getItemTarget() {
		return EnchantmentTarget.TOOL;
	}
		
	@Override
	public boolean conflictsWith(Enchantment enchantment) {
		return false;
	}

	@Override
	public boolean canEnchantItem(ItemStack itemStack) {
		// Returning false for every item means the enchantment reaches items only through paths
		// that skip this check, such as addUnsafeEnchantment.
		return false;
	}
	
	
}
