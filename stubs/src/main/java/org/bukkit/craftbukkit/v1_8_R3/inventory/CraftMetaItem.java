// Stand-in for CraftBukkit's item meta (Minecraft 1.8.8): name, lore, enchantments, and the tags it does
// not know, which it keeps with the item.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.server.v1_8_R3.NBTTagCompound;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public final class CraftMetaItem implements ItemMeta {
    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
    NBTTagCompound unhandledTags = new NBTTagCompound();

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public boolean hasLore() {
        return lore != null && !lore.isEmpty();
    }

    @Override
    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public boolean hasEnchant(Enchantment ench) {
        return enchantments.containsKey(ench);
    }

    /**
     * Returns true even when the same level was already set; CraftBukkit returns false then,
     * reporting whether the meta changed.
     */
    @Override
    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        if (!ignoreLevelRestriction && (level < ench.getStartLevel() || level > ench.getMaxLevel())) return false;
        enchantments.put(ench, level);
        return true;
    }

    @Override
    public CraftMetaItem clone() {
        try {
            CraftMetaItem copy = (CraftMetaItem) super.clone();
            copy.lore = getLore();
            copy.enchantments = new LinkedHashMap<>(enchantments);
            copy.unhandledTags = unhandledTags.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CraftMetaItem)) return false;
        CraftMetaItem other = (CraftMetaItem) obj;
        return Objects.equals(displayName, other.displayName) && Objects.equals(lore, other.lore)
                && enchantments.equals(other.enchantments) && unhandledTags.equals(other.unhandledTags);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, lore, enchantments, unhandledTags);
    }
}
