package project.ssrl.enchant.type;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.inventory.ItemStack;

/**
 * Aqua Aspect enchantment for swords; its effect is carried out by the listener of the same name.
 */
public class AquaAspect extends Enchantment {
	
	/**
	 * The tests expect this enchantment at id 236, the key Enchantment.getById finds it by.
	 */
	public AquaAspect(int id) {
		super(id);
	}
	
	@Override
	public String getName() {
		return "Aqua Aspect";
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
		return EnchantmentTarget.WEAPON;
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
