// Stand-in for the Bukkit API's HumanEntity (Minecraft 1.8.8).
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends LivingEntity {
    String getName();

    PlayerInventory getInventory();

    ItemStack getItemInHand();

    ItemStack getItemOnCursor();
}
