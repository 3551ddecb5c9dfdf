// Stand-in for CraftBukkit's entity (Minecraft 1.8.8).
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.util.Vector;

public class CraftEntity implements Entity {
    private final EntityType type;
    private final UUID uniqueId = UUID.randomUUID();
    protected Location location;
    public Vector velocity = new Vector();

    public CraftEntity(EntityType type, Location location) {
        this.type = type;
        this.location = location;
    }

    public EntityType getType() {
        return type;
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
    }

    /**
     * Always false here; CraftBukkit reports whether the entity has died or been removed.
     */
    @Override
    public boolean isDead() {
        return false;
    }
}
