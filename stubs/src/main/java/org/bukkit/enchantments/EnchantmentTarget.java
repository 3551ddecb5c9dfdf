// Stand-in for the Bukkit API's EnchantmentTarget (Minecraft 1.8.8).
package org.bukkit.enchantments;

public enum EnchantmentTarget {
    ALL,
    ARMOR,
    WEAPON,
    TOOL
}
