/*
 * Lists the custom enchantments a player can receive and turns each one into the item that
 * represents it. getRandomReward picks one constant at random, and getItemStack maps a constant to
 * an item stack. That stack gets a display name and a two-line lore whose second line says which
 * kind of item it can be enchanted onto. Twelve constants take their stack from a static field in
 * NBTUtils, while the last three build a plain barrier stack on each call.
 */
package project.ssrl.system;

import java.util.Arrays;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import project.ssrl.NBT.NBTUtils;

public enum Reward {
    EXPLOSION,
    DRAGONS_BLESSING,
    KINGS_MIGHT,
    SCAVENGER,
    HASTE,
    UNBREAKABLE,
    MOMENTUM,
    AQUA_ASPECT,
    VAMPIRE,
    YEETING,
    LEECH,
    SPEED,
    DRAGON_SCALES,
    VIGOR,
    BLAST_IMPERILMENT;

    public static Reward getRandomReward() {
        // Draws a uniform index from 0 to values().length - 1, so with the fifteen constants each
        // one has a 1 in 15 chance; a new Random is created on every call.
        return Reward.values()[new Random().nextInt(Reward.values().length)];
    }

    /**
     * Returns a stack for this constant through an if/else chain on identity. Every branch sets a
     * display name with § colour and bold codes, then the same first lore line, then a category
     * line.
     */
    public ItemStack getItemStack() {
        if (this == EXPLOSION) {
            // The local refers to the same stack object held in the NBTUtils field, so setItemMeta
            // below writes the name and lore onto that shared stack; repeat calls just rewrite the
            // same values.
            ItemStack customItem = NBTUtils.explosion;
            // The meta is edited as a separate object and only takes effect once passed back to
            // setItemMeta; skipping that step would leave the stack unnamed.
            ItemMeta customMeta = customItem.getItemMeta();
            customMeta.setDisplayName("§c§lExplosion");
            // The first six branches in the chain all use this Pickaxe category line.
            customMeta.setLore(Arrays.asList("§7Drag and drop on item.","§6Enchantable Items: §aPickaxe"));
            customItem.setItemMeta(customMeta);
            return customItem;
        } else if (this == DRAGONS_BLESSING) {
            ItemStack customItem = NBTUtils.dragonBlessing;
            ItemMeta customMeta = customItem.getItemMeta();
            customMeta.setDisplayName("§4§lDragonBlessing");
            customMeta.setLore(Arrays.asList("§7Drag and drop on item.","§6Enchantable Items: §aPickaxe"));
            customItem.setItemMeta(customMeta);
            return customItem;
        } else if (this == KINGS_MIGHT) {
            ItemStack customItem = NBTUtils.kingsMight;
            ItemMeta customMeta = customItem.getItemMeta();
            customMeta.setDisplayName("§a§lKings Might");
            customMeta.setLore(Arrays.asList("§7Drag and drop on item.","§6Enchantable Items: §aPickaxe"));
            customItem.setItemMeta(customMeta);
            return customItem;
        } else if (this == SCAVENGER) {
            ItemStack customItem = NBTUtils.scavenger;
            ItemMeta customMeta = customItem.getItemMeta();
            customMeta.setDisplayName("§e§lScavenger");
            customMeta.setLore(Arrays.asList("§7Drag and drop on item.","§6Enchantable Items: §aPickaxe"));
            customItem.setItemMeta(customMeta);
            return customItem;
        } else if (this == MOMENTUM) {
            ItemStack customItem = NBTUtils.momentum;
            ItemMeta customMeta = customItem.getItemMeta();
            customMeta.setDisplayName("§6§lMomentum");
            customMeta.setLore(Arrays.asList("§7Drag and drop on item.","§6Enchantable Items: §aPickaxe"));
            customItem.setItemMeta(customMeta);
            return customItem;
        } else if (this == HASTE) {
            ItemStack customItem = NBTUtils.haste;
            ItemMeta customMeta = customItem.getItemMeta();
            customMeta.setDisplayName("§6§lHaste");
            customMeta.setLore(Arrays.asList("§7Drag and drop on item.","§6Enchantable Items: §aPickaxe"));
            customItem.setItemMeta(customMeta);
            return customItem;
        } else if (this == UNBREAKABLE) {
            ItemStack customItem = NBTUtils.unbreakable;
            ItemMeta customMeta = customItem.getItemMeta();
            customMeta.setDisplayName("§2§lUnbreakable");
            // UNBREAKABLE is the only reward whose category line says All rather than one item
            // kind.
            customMeta.setLore(Arrays.asList("§7Drag and drop on item.","§6Enchantable Items: §aAll"));
            customItem.setItemMeta(customMeta);
            return customItem;
        } else if (this == AQUA_ASPECT) {
            ItemStack customItem = NBTUtils.aquaAspect;
            ItemMeta customMeta = customItem.getItemMeta();
            customMeta.setDisplayName("§b§lAqua Aspect");
            // AQUA_ASPECT, VAMPIRE, YEETING and LEECH carry the Sword category line.
            customMeta.setLore(Arrays.asList("§7Drag and drop on item.","§6Enchantable Items: §aSword"));
            customItem.setItemMeta(customMeta);
            return customItem;
        } else if (this == VAMPIRE) {
            ItemStack customItem = NBTUtils.vampire;
            ItemMeta customMeta = customItem.getItemMeta();
            customMeta.setDisplayName("§4§lVampire");
            customMeta.setLore(Arrays.asList("§7Drag and drop on item.","§6Enchantable Items: §aSword"));
            customItem.setItemMeta(customMeta);
            return customItem;
        } else if (this == YEETING) {
            ItemStack customItem = NBTUtils.yeeting;
            ItemMeta customMeta = customItem.getItemMeta();
            customMeta.setDisplayName("§6§lYeeting");
            customMeta.setLore(Arrays.asList("§7Drag and drop on item.","§6Enchantable Items: §aSword"));
            customItem.setItemMeta(customMeta);
            return customItem;
        } else if (this == LEECH) {
            ItemStack customItem = NBTUtils.leech;
            ItemMeta customMeta = customItem.getItemMeta();
            customMeta.setDisplayName("§1§lLeech");
            customMeta.setLore(Arrays.asList("§7Drag and drop on item.","§6Enchantable Items: §aSword"));
            customItem.setItemMeta(customMeta);
            return customItem;
        } else if (this == SPEED) {
            ItemStack customItem = NBTUtils.speed;
            ItemMeta customMeta = customItem.getItemMeta();
            customMeta.setDisplayName("§9§lSpeed");
            // SPEED and the three barrier-based constants below carry the Armor category line.
            customMeta.setLore(Arrays.asList("§7Drag and drop on item.","§6Enchantable Items: §aArmor"));
            customItem.setItemMeta(customMeta);
            return customItem;
        } else if (this == DRAGON_SCALES) {
            // Unlike the branches above, these three build a fresh barrier stack on every call, so
            // their results share no state and carry only the name and lore set here.
            ItemStack customItem = new ItemStack(Material.BARRIER);
            ItemMeta customMeta = customItem.getItemMeta();
            customMeta.setDisplayName("§c§lDragon Scales");
            customMeta.setLore(Arrays.asList("§7Drag and drop on item.","§6Enchantable Items: §aArmor"));
            customItem.setItemMeta(customMeta);
            return customItem;
        } else if (this == VIGOR) {
            ItemStack customItem = new ItemStack(Material.BARRIER);
            ItemMeta customMeta = customItem.getItemMeta();
            customMeta.setDisplayName("§9§lVigor");
            customMeta.setLore(Arrays.asList("§7Drag and drop on item.","§6Enchantable Items: §aArmor"));
            customItem.setItemMeta(customMeta);
            return customItem;
        } else if (this == BLAST_IMPERILMENT) {
            ItemStack customItem = new ItemStack(Material.BARRIER);
            ItemMeta customMeta = customItem.getItemMeta();
            customMeta.setDisplayName("§4§lBlast Imperilment");
            customMeta.setLore(Arrays.asList("§7Drag and drop on item.","§6Enchantable Items: §aArmor"));
            customItem.setItemMeta(customMeta);
            return customItem;
        }
        // Reached only by a constant with no branch above; all fifteen current constants are
        // matched, so callers get null only if a new constant is added without a branch.
        return null;
    }
}
