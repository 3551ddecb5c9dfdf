// Stand-in for the Bukkit API's World (Minecraft 1.8.8).
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public interface World {
    Block getBlockAt(Location location);

    Item dropItem(Location location, ItemStack item);

    boolean createExplosion(Location loc, float power, boolean setFire);

    Entity spawnEntity(Location loc, EntityType type);
}
