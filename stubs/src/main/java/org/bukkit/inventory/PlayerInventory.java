// Stand-in for the Bukkit API's PlayerInventory (Minecraft 1.8.8).
package org.bukkit.inventory;

import java.util.HashMap;

public interface PlayerInventory {
    /** Stores copies, split by the stack size; returns what did not fit, by argument index. */
    HashMap<Integer, ItemStack> addItem(ItemStack... items);

    /** Takes out as many of each item as its amount; returns what was not found, by argument index. */
    HashMap<Integer, ItemStack> removeItem(ItemStack... items);

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    ItemStack getItemInHand();

    void setItemInHand(ItemStack stack);

    ItemStack[] getArmorContents();

    void setArmorContents(ItemStack[] items);
}
