// Stand-in for CraftBukkit's block (Minecraft 1.8.8): a position in the stand-in world. A block drops
// one of itself.
package org.bukkit.craftbukkit.v1_8_R3.block;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.inventory.ItemStack;

public final class CraftBlock implements Block {
    private final CraftWorld world;
    private final Location location;

    public CraftBlock(CraftWorld world, int x, int y, int z) {
        this.world = world;
        this.location = new Location(world, x, y, z);
    }

    @Override
    public Material getType() {
        Material type = world.blocks.get(location);
        return type == null ? Material.AIR : type;
    }

    @Override
    public void setType(Material type) {
        if (type == Material.AIR) world.blocks.remove(location);
        else world.blocks.put(location, type);
    }

    /** A new list on each call. */
    @Override
    public Collection<ItemStack> getDrops() {
        List<ItemStack> drops = new ArrayList<>();
        if (getType() != Material.AIR) drops.add(new ItemStack(getType()));
        return drops;
    }

    /**
     * Hands out its own Location, so changing it changes this block's key in the world's map;
     * CraftBukkit returns a new Location on each call.
     */
    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public boolean breakNaturally() {
        if (getType() == Material.AIR) return false;
        for (ItemStack drop : getDrops()) {
            world.dropItem(location, drop);
        }
        setType(Material.AIR);
        return true;
    }
}
