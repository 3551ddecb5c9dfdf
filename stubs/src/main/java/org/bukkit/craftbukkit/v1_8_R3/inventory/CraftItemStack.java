// Stand-in for CraftBukkit's CraftItemStack (Minecraft 1.8.8): converts between Bukkit and NMS stacks.
// Unlike the real mirror, asCraftMirror hands back a copy; the NMS side carries the item, count,
// damage and the tags that the meta does not know.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import net.minecraft.server.v1_8_R3.Item;
import net.minecraft.server.v1_8_R3.ItemArmor;
import net.minecraft.server.v1_8_R3.ItemPickaxe;
import net.minecraft.server.v1_8_R3.ItemSword;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public final class CraftItemStack extends ItemStack {
    /** One NMS item per material, of the kind the material is. */
    private static final BiMap<Material, Item> ITEMS = HashBiMap.create();

    private CraftItemStack(Material type, int amount) {
        super(type, amount);
    }

    private static Item item(Material type) {
        if (!ITEMS.containsKey(type)) {
            String name = type.name();
            // The kind comes from the material's name alone, so axes and other tools get a plain
            // Item, unlike CraftBukkit.
            ITEMS.put(type, name.endsWith("_PICKAXE") ? new ItemPickaxe() : name.endsWith("_SWORD") ? new ItemSword()
                    : name.matches(".*_(HELMET|CHESTPLATE|LEGGINGS|BOOTS)") ? new ItemArmor() : new Item());
        }
        return ITEMS.get(type);
    }

    /** Null for AIR. */
    public static net.minecraft.server.v1_8_R3.ItemStack asNMSCopy(ItemStack original) {
        if (original == null || original.getType() == Material.AIR) return null;
        net.minecraft.server.v1_8_R3.ItemStack copy = new net.minecraft.server.v1_8_R3.ItemStack(item(original.getType()), original.getAmount(), original.getDurability());
        // Only the unknown tags go to the NMS copy, so a stack taken back loses its name, lore and
        // enchantments; CraftBukkit keeps them.
        copy.setTag(((CraftMetaItem) original.getItemMeta()).unhandledTags);
        return copy;
    }

    public static CraftItemStack asCraftMirror(net.minecraft.server.v1_8_R3.ItemStack original) {
        CraftItemStack stack = new CraftItemStack(ITEMS.inverse().get(original.getItem()), original.count);
        stack.setDurability((short) original.getData());
        if (original.getTag() != null) {
            CraftMetaItem meta = new CraftMetaItem();
            meta.unhandledTags = original.getTag().clone();
            stack.setItemMeta(meta);
        }
        return stack;
    }
}
