// Stand-in for the Bukkit API's Item (Minecraft 1.8.8): an item lying in the world.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface Item extends Entity {
    ItemStack getItemStack();
}
