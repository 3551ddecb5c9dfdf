// Stand-in for the Bukkit API's InventoryView (Minecraft 1.8.8). The stand-in's only view is the
// player's own inventory, so a raw slot is the slot of that inventory.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public abstract class InventoryView {
    public abstract HumanEntity getPlayer();

    public ItemStack getItem(int slot) {
        return getPlayer().getInventory().getItem(slot);
    }

    public void setItem(int slot, ItemStack item) {
        getPlayer().getInventory().setItem(slot, item);
    }

    public ItemStack getCursor() {
        return getPlayer().getItemOnCursor();
    }
}
