// Stand-in for the Bukkit API's Entity (Minecraft 1.8.8).
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public interface Entity {
    World getWorld();

    Location getLocation();

    UUID getUniqueId();

    void setVelocity(Vector velocity);

    boolean isDead();
}
