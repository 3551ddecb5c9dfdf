// Stand-in for the Bukkit API's Block (Minecraft 1.8.8).
package org.bukkit.block;

import java.util.Collection;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public interface Block {
    Material getType();

    void setType(Material type);

    Collection<ItemStack> getDrops();

    Location getLocation();

    boolean breakNaturally();
}
