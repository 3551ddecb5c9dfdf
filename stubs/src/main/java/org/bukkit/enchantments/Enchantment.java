// Stand-in for the Bukkit API's Enchantment (Minecraft 1.8.8): enchantments keyed by id and by name.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.v1_8_R3.ItemArmor;

import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

public abstract class Enchantment {
    /**
     * Defined in place and not registered by this class, so getById and getByName find it only
     * after registerEnchantment; in Bukkit it wraps the enchantment the server registers.
     */
    public static final Enchantment PROTECTION_FIRE = new Enchantment(1) {
        @Override
        public String getName() {
            return "PROTECTION_FIRE";
        }

        @Override
        public int getMaxLevel() {
            return 4;
        }

        @Override
        public int getStartLevel() {
            return 1;
        }

        @Override
        public EnchantmentTarget getItemTarget() {
            return EnchantmentTarget.ARMOR;
        }

        // Always false here; in the game fire protection conflicts with the other protection
        // enchantments except feather falling.
        @Override
        public boolean conflictsWith(Enchantment other) {
            return false;
        }

        @Override
        public boolean canEnchantItem(ItemStack item) {
            net.minecraft.server.v1_8_R3.ItemStack nms = CraftItemStack.asNMSCopy(item);
            return nms != null && nms.getItem() instanceof ItemArmor;
        }
    };

    private static final Map<Integer, Enchantment> byId = new HashMap<Integer, Enchantment>();
    private static final Map<String, Enchantment> byName = new HashMap<String, Enchantment>();
    private static boolean acceptingNew = true;
    private final int id;

    public Enchantment(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public abstract String getName();

    public abstract int getMaxLevel();

    public abstract int getStartLevel();

    public abstract EnchantmentTarget getItemTarget();

    public abstract boolean conflictsWith(Enchantment other);

    public abstract boolean canEnchantItem(ItemStack item);

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Enchantment && ((Enchantment) obj).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    public static void registerEnchantment(Enchantment enchantment) {
        if (byId.containsKey(enchantment.id) || byName.containsKey(enchantment.getName())) {
            throw new IllegalArgumentException("Cannot set already-set enchantment");
        } else if (!acceptingNew) {
            throw new IllegalStateException("No longer accepting new enchantments (can only be done by the server implementation)");
        }
        byId.put(enchantment.id, enchantment);
        byName.put(enchantment.getName(), enchantment);
    }

    public static void stopAcceptingRegistrations() {
        acceptingNew = false;
    }

    public static Enchantment getById(int id) {
        return byId.get(id);
    }

    public static Enchantment getByName(String name) {
        return byName.get(name);
    }

    public static Enchantment[] values() {
        return byName.values().toArray(new Enchantment[0]);
    }
}
