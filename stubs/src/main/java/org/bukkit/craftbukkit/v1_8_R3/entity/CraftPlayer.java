// Stand-in for CraftBukkit's player (Minecraft 1.8.8): a player of the stand-in server, holding what the
// server would send it (messages, and packets on its connection).
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public final class CraftPlayer extends CraftEntity implements Player {
    private final String name;
    private final boolean op;
    private final EntityPlayer handle = new EntityPlayer(this);
    private final CraftInventoryPlayer inventory = new CraftInventoryPlayer();
    private ItemStack cursor = new ItemStack(Material.AIR);
    private double health = 20;
    private int level;
    public final Map<PotionEffectType, PotionEffect> effects = new HashMap<>();
    public final List<String> messages = new ArrayList<>();
    /** The direction the player looks in. */
    public Vector facing = new Vector(0, 0, 1);

    public CraftPlayer(String name, boolean op, Location location) {
        super(EntityType.PLAYER, location);
        this.name = name;
        this.op = op;
        teleport(location);
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    /**
     * Moves the player at once without firing a PlayerTeleportEvent, which CraftBukkit fires first
     * and lets listeners cancel.
     */
    public void teleport(Location location) {
        this.location = location;
        handle.locX = location.getX();
        handle.locY = location.getY();
        handle.locZ = location.getZ();
    }

    public InventoryView getOpenInventory() {
        return new InventoryView() {
            @Override
            public HumanEntity getPlayer() {
                return CraftPlayer.this;
            }
        };
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
    }

    @Override
    public CraftInventoryPlayer getInventory() {
        return inventory;
    }

    @Override
    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    @Override
    public ItemStack getItemOnCursor() {
        return cursor;
    }

    public void setItemOnCursor(ItemStack item) {
        cursor = item == null ? new ItemStack(Material.AIR) : item.clone();
    }

    /** The stand-in has no client to send the inventory to. */
    @Override
    public void updateInventory() {
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public double getHealth() {
        return health;
    }

    @Override
    public void setHealth(double health) {
        if (health < 0 || health > getMaxHealth()) {
            throw new IllegalArgumentException("Health must be between 0 and " + getMaxHealth() + ", but was " + health);
        }
        this.health = health;
    }

    /** A player with no health left is dead until it is given health again. */
    @Override
    public boolean isDead() {
        return health <= 0;
    }

    /** Online while the server holds the player. */
    @Override
    public boolean isOnline() {
        return Bukkit.getOnlinePlayers().contains(this);
    }

    /**
     * Fixed at 20, unlike CraftBukkit, where the maximum health can be changed.
     */
    @Override
    public double getMaxHealth() {
        return 20;
    }

    @Override
    public boolean addPotionEffect(PotionEffect effect) {
        return addPotionEffect(effect, false);
    }

    /** An effect of a type the player already has only replaces it when forced. */
    @Override
    public boolean addPotionEffect(PotionEffect effect, boolean force) {
        if (effects.containsKey(effect.getType()) && !force) return false;
        effects.put(effect.getType(), effect);
        return true;
    }

    @Override
    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    @Override
    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects.values());
    }

    /** The first block along the line of sight from the eyes that is not transparent, or the last one looked through. */
    @Override
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        // A null set throws here and long distances are not capped; CraftBukkit treats null as air
        // only and caps the distance at 120.
        Block block = null;
        for (double distance = 0; distance <= maxDistance; distance += 0.05) {
            block = getWorld().getBlockAt(new Location(getWorld(), location.getX() + facing.getX() * distance,
                    location.getY() + 1.62 + facing.getY() * distance, location.getZ() + facing.getZ() * distance));
            if (!transparent.contains(block.getType())) break;
        }
        return block;
    }
}
