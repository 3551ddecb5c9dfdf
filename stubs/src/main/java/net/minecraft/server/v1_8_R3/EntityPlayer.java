// Stand-in for net.minecraft.server's EntityPlayer (Minecraft 1.8.8).
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class EntityPlayer {
    /**
     * Made here at once; the real server sets it at login.
     */
    public PlayerConnection playerConnection = new PlayerConnection();
    public double locX;
    public double locY;
    public double locZ;
    private final CraftPlayer bukkitEntity;

    public EntityPlayer(CraftPlayer bukkitEntity) {
        this.bukkitEntity = bukkitEntity;
    }

    public CraftPlayer getBukkitEntity() {
        return bukkitEntity;
    }
}
