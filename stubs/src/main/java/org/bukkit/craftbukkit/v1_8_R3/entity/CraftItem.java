// Stand-in for CraftBukkit's dropped item (Minecraft 1.8.8).
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public final class CraftItem extends CraftEntity implements Item {
    private final ItemStack item;

    public CraftItem(Location location, ItemStack item) {
        super(EntityType.DROPPED_ITEM, location);
        this.item = item;
    }

    @Override
    public ItemStack getItemStack() {
        return item;
    }
}
