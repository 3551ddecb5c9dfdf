// Stand-in for the Bukkit API's ItemMeta (Minecraft 1.8.8).
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.enchantments.Enchantment;

public interface ItemMeta extends Cloneable {
    String getDisplayName();

    void setDisplayName(String name);

    boolean hasLore();

    /** A copy of the lore. */
    List<String> getLore();

    void setLore(List<String> lore);

    boolean hasEnchant(Enchantment ench);

    boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction);

    ItemMeta clone();
}
