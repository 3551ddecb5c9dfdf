// Stand-in for CraftBukkit's world (Minecraft 1.8.8): blocks (AIR where nothing is set), and what was
// dropped, spawned and exploded in it.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.block.CraftBlock;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftItem;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public final class CraftWorld implements World {
    public final Map<Location, Material> blocks = new HashMap<>();
    public final List<CraftEntity> entities = new ArrayList<>();
    public final List<Location> explosions = new ArrayList<>();

    @Override
    public CraftBlock getBlockAt(Location location) {
        return new CraftBlock(this, (int) Math.floor(location.getX()), (int) Math.floor(location.getY()), (int) Math.floor(location.getZ()));
    }

    @Override
    public Item dropItem(Location location, ItemStack item) {
        CraftItem entity = new CraftItem(location, item.clone());
        entities.add(entity);
        return entity;
    }

    /** Only recorded: the stand-in's explosions break and hurt nothing. */
    @Override
    public boolean createExplosion(Location loc, float power, boolean setFire) {
        explosions.add(loc);
        return true;
    }

    /**
     * Any type gives a plain CraftEntity here, never a type-specific class such as the firework
     * entity that CraftBukkit returns.
     */
    @Override
    public CraftEntity spawnEntity(Location loc, EntityType type) {
        CraftEntity entity = new CraftEntity(type, loc);
        entities.add(entity);
        return entity;
    }
}
