// Stand-in for the Bukkit API's ItemStack (Minecraft 1.8.8).
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftMetaItem;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
    private Material type;
    private int amount;
    private short durability;
    private CraftMetaItem meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
        if (type == Material.AIR) meta = null;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public short getDurability() {
        return durability;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    public int getMaxStackSize() {
        // A null type throws here; Bukkit's gives -1.
        return type.getMaxStackSize();
    }

    /** A copy of the meta: null for AIR, an empty one for an item without meta. */
    public ItemMeta getItemMeta() {
        return meta != null ? meta.clone() : type == Material.AIR ? null : new CraftMetaItem();
    }

    /** Stores a copy of the meta. */
    public boolean setItemMeta(ItemMeta itemMeta) {
        // Takes any meta without Bukkit's check that it suits the type, and never returns false.
        meta = itemMeta == null ? null : ((CraftMetaItem) itemMeta).clone();
        return true;
    }

    public void addUnsafeEnchantment(Enchantment ench, int level) {
        if (meta == null) meta = (CraftMetaItem) getItemMeta();
        if (meta != null) meta.addEnchant(ench, level, true);
    }

    public boolean containsEnchantment(Enchantment ench) {
        return meta != null && meta.hasEnchant(ench);
    }

    /** Equal but for the amount. */
    public boolean isSimilar(ItemStack stack) {
        return stack != null && type == stack.type && durability == stack.durability
                && Objects.equals(getItemMeta(), stack.getItemMeta());
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ItemStack && isSimilar((ItemStack) obj) && amount == ((ItemStack) obj).amount;
    }

    @Override
    public int hashCode() {
        // Leaves meta out of the hash, unlike Bukkit, so stacks differing only in meta share a
        // hash while equals still tells them apart.
        return Objects.hash(type, amount, durability);
    }

    @Override
    public ItemStack clone() {
        try {
            ItemStack copy = (ItemStack) super.clone();
            copy.meta = meta == null ? null : meta.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
