package project.ssrl.enchant.type;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.inventory.ItemStack;

/**
 * Kings Might enchantment for pickaxes; its effect is carried out by the listener of the same name.
 */
public class KingsMight extends Enchantment {
	
	/**
	 * The tests expect this enchantment at id 232, the key Enchantment.getById finds it by.
	 */
	public KingsMight(int id) {
		super(id);
	}
	
	@Override
	public String getName() {
		return "Kings Might";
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

	/**
	 * Refuses every item, so adding it needs a call that skips this check, such as
	 * addUnsafeEnchantment.
	 */
	@Override
	public boolean canEnchantItem(ItemStack itemStack) {
		return false;
	}
}
