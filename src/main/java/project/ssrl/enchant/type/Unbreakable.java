package project.ssrl.enchant.type;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.inventory.ItemStack;

/**
 * Unbreakable enchantment for every item; its effect is carried out by the listener of the same name.
 */
public class Unbreakable extends Enchantment {
	
	/**
	 * The tests expect this enchantment at id 235, the key Enchantment.getById finds it by.
	 */
	public Unbreakable(int id) {
		super(id);
	}
	
	@Override
	public String getName() {
		return "Unbreakable";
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
		return EnchantmentTarget.ALL;
	}
		
	@Override
	public boolean conflictsWith(Enchantment enchantment) {
		return false;
	}

	/**
	 * Refuses every item despite the ALL target, so adding it needs a call such as
	 * addUnsafeEnchantment.
	 */
	@Override
	public boolean canEnchantItem(ItemStack itemStack) {
		return false;
	}
}
