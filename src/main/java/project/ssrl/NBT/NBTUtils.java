/*
 * Reads and writes custom NBT keys on Bukkit item stacks by converting each stack to a server-side
 * stack, editing its tag compound and wrapping the result back, and holds template items that
 * other classes clone. The setters never write to their argument and return the tagged stack, so
 * callers must use the return value. The getters return null or zero whenever the stack, its tag
 * or the key is missing. Static helpers also check for positive integer input, find a stack's
 * position in an array and classify tools and armour by their server item class.
 */
package project.ssrl.NBT;

import java.util.Random;

import net.minecraft.server.v1_8_R3.Item;
import net.minecraft.server.v1_8_R3.ItemArmor;
import net.minecraft.server.v1_8_R3.ItemPickaxe;
import net.minecraft.server.v1_8_R3.ItemSword;
import net.minecraft.server.v1_8_R3.NBTTagCompound;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

public class NBTUtils {


    /**
     * Template shard, replaced in the static block by a stack tagged shard_enchant = 1; callers
     * clone it before changing its amount or meta.
     */
    public static ItemStack shard = new ItemStack(Material.PRISMARINE_SHARD);

    /**
     * Enchant book templates, one per custom enchant; each starts as a plain book and the static
     * block swaps it for a copy carrying its own enchant_ key set to 1.
     */
    public static ItemStack explosion = new ItemStack(Material.ENCHANTED_BOOK);
    public static ItemStack scavenger = new ItemStack(Material.ENCHANTED_BOOK);
    public static ItemStack kingsMight = new ItemStack(Material.ENCHANTED_BOOK);
    public static ItemStack dragonBlessing = new ItemStack(Material.ENCHANTED_BOOK);
    public static ItemStack haste = new ItemStack(Material.ENCHANTED_BOOK);
    public static ItemStack unbreakable = new ItemStack(Material.ENCHANTED_BOOK);
    public static ItemStack aquaAspect = new ItemStack(Material.ENCHANTED_BOOK);
    public static ItemStack leech = new ItemStack(Material.ENCHANTED_BOOK);
    public static ItemStack vampire = new ItemStack(Material.ENCHANTED_BOOK);
    public static ItemStack yeeting = new ItemStack(Material.ENCHANTED_BOOK);
    public static ItemStack speed = new ItemStack(Material.ENCHANTED_BOOK);
    public static ItemStack momentum = new ItemStack(Material.ENCHANTED_BOOK);

    static {
        // Runs after the field initializers above, and each field is reassigned with the returned
        // stack, because the helper never writes to the stack it is given.
        shard = setNbtTagInteger("shard_enchant", 1, shard);

        explosion = setNbtTagInteger("enchant_explosion", 1, explosion);
        scavenger = setNbtTagInteger("enchant_scavenger", 1, scavenger);
        kingsMight = setNbtTagInteger("enchant_kingsmight", 1, kingsMight);
        dragonBlessing = setNbtTagInteger("enchant_dragonblessing", 1, dragonBlessing);
        haste = setNbtTagInteger("enchant_haste", 1, haste);
        unbreakable = setNbtTagInteger("enchant_unbreakable", 1, unbreakable);
        aquaAspect = setNbtTagInteger("enchant_aquaaspect", 1, aquaAspect);
        leech = setNbtTagInteger("enchant_leech", 1, leech);
        vampire = setNbtTagInteger("enchant_vampire", 1, vampire);
        yeeting = setNbtTagInteger("enchant_yeeting", 1, yeeting);
        speed = setNbtTagInteger("enchant_speed", 1, speed);
        momentum = setNbtTagInteger("enchant_momentum", 1, momentum);
    }


    /**
     * Adds an int key named random holding a value from 0 to 99,999,998 drawn from a new Random,
     * keeping any tags already present.
     */
    public static ItemStack setRandomNbt(ItemStack itemStack) {
        net.minecraft.server.v1_8_R3.ItemStack nmsCopy = CraftItemStack.asNMSCopy(itemStack);
        // The existing compound is reused so other keys survive; an empty one is created only when
        // the stack has no tag yet.
        NBTTagCompound nbt = nmsCopy.getTag() != null ? nmsCopy.getTag() : new NBTTagCompound();
        nbt.setInt("random", new Random().nextInt(99999999));
        nmsCopy.setTag(nbt);
        return CraftItemStack.asCraftMirror(nmsCopy);
    }

    /**
     * Every setter follows one pattern: copy, get or create the compound, write the single key
     * (overwriting any value of that name), set the compound back and return a wrapper around the
     * copy.
     */
    public static ItemStack setNbtTagDouble(String name, double nbt, ItemStack itemStack) {
        net.minecraft.server.v1_8_R3.ItemStack nmsCopy = CraftItemStack.asNMSCopy(itemStack);
        NBTTagCompound tag = nmsCopy.getTag() != null ? nmsCopy.getTag() : new NBTTagCompound();
        tag.setDouble(name, nbt);
        nmsCopy.setTag(tag);
        return CraftItemStack.asCraftMirror(nmsCopy);
    }

    public static ItemStack setNbtTagLong(String name, long nbt, ItemStack itemStack) {
        net.minecraft.server.v1_8_R3.ItemStack nmsCopy = CraftItemStack.asNMSCopy(itemStack);
        NBTTagCompound tag = nmsCopy.getTag() != null ? nmsCopy.getTag() : new NBTTagCompound();
        tag.setLong(name, nbt);
        nmsCopy.setTag(tag);
        return CraftItemStack.asCraftMirror(nmsCopy);
    }

    public static ItemStack setNbtTagString(String name, String nbt, ItemStack itemStack) {
        net.minecraft.server.v1_8_R3.ItemStack nmsCopy = CraftItemStack.asNMSCopy(itemStack);
        NBTTagCompound tag = nmsCopy.getTag() != null ? nmsCopy.getTag() : new NBTTagCompound();
        tag.setString(name, nbt);
        nmsCopy.setTag(tag);
        return CraftItemStack.asCraftMirror(nmsCopy);
    }

    /**
     * The Integer is unboxed for setInt, so a null value throws a NullPointerException.
     */
    public static ItemStack setNbtTagInteger(String name, Integer nbt, ItemStack itemStack) {
        net.minecraft.server.v1_8_R3.ItemStack nmsCopy = CraftItemStack.asNMSCopy(itemStack);
        NBTTagCompound tag = nmsCopy.getTag() != null ? nmsCopy.getTag() : new NBTTagCompound();
        tag.setInt(name, nbt);
        nmsCopy.setTag(tag);
        return CraftItemStack.asCraftMirror(nmsCopy);
    }

    /**
     * Returns null for no stack, no tag, or a key whose string is empty, so a key holding an empty
     * string reads the same as an absent one.
     */
    public static String getNbtString(ItemStack itemStack, String nbt) {
        net.minecraft.server.v1_8_R3.ItemStack nmsCopy = CraftItemStack.asNMSCopy(itemStack);
        if (nmsCopy == null) return null;
        if (nmsCopy.getTag() == null) return null;
        NBTTagCompound tag = nmsCopy.getTag() != null ? nmsCopy.getTag() : new NBTTagCompound();
        if (!tag.getString(nbt).isEmpty()) return tag.getString(nbt);
        return null;
    }

    /**
     * Returns 0 for no stack, no tag, no key or a stored 0, so callers cannot tell a missing key
     * from a zero value; a template book stores 1 and reads as 1.
     */
    public static Integer getNbtInt(ItemStack itemStack, String nbt) {
        net.minecraft.server.v1_8_R3.ItemStack nmsCopy = CraftItemStack.asNMSCopy(itemStack);
        if (nmsCopy == null) return 0;
        if (nmsCopy.getTag() == null) return 0;
        NBTTagCompound tag = nmsCopy.getTag() != null ? nmsCopy.getTag() : new NBTTagCompound();
        if (tag.getInt(nbt) != 0) return tag.getInt(nbt);
        return 0;
    }

    /**
     * Same zero-for-absent rule as getNbtInt, with 0.0 standing for every missing case.
     */
    public static double getNbtDouble(ItemStack itemStack, String nbt) {
        net.minecraft.server.v1_8_R3.ItemStack nmsCopy = CraftItemStack.asNMSCopy(itemStack);
        if (nmsCopy == null) return 0.0;
        if (nmsCopy.getTag() == null) return 0.0;
        NBTTagCompound tag = nmsCopy.getTag() != null ? nmsCopy.getTag() : new NBTTagCompound();
        if (tag.getDouble(nbt) != 0.0) return tag.getDouble(nbt);
        return 0.0;
    }

    public static long getNbtLong(ItemStack itemStack, String nbt) {
        net.minecraft.server.v1_8_R3.ItemStack nmsCopy = CraftItemStack.asNMSCopy(itemStack);
        if (nmsCopy == null) return 0;
        if (nmsCopy.getTag() == null) return 0;
        NBTTagCompound tag = nmsCopy.getTag() != null ? nmsCopy.getTag() : new NBTTagCompound();
        if (tag.getLong(nbt) != 0) return tag.getLong(nbt);
        return 0;
    }



    /**
     * True only when Integer.parseInt accepts the string and the value is above zero: "5" gives
     * true, "0" and "-3" give false, and "abc", "" or null fail parsing and give false.
     */
    public static boolean isInt(String input) {
        int number;
        try {
            number = Integer.parseInt(input);
            return number > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The counter advances only past non-null entries, so the result is the match's position among
     * non-empty slots, equal to the array index only if no null comes before it; with no match it
     * returns the count of non-empty slots. Matching uses ItemStack.equals.
     */
    public static int getIndexSlot(ItemStack[] inventory, ItemStack is) {
        int counter = 0;

        for (ItemStack i : inventory) {
            if (i != null) {
                if (i.equals(is)) {
                    return counter;
                }
                counter++;
            }
        }
        return counter;
    }

    /**
     * Classifies by the server-side item class, so ItemPickaxe and any subclass count; isSword and
     * isArmor use the same test with their own classes.
     */
    public static boolean isPickaxe(ItemStack itemStack) {
        Item item = CraftItemStack.asNMSCopy(itemStack).getItem();
        return (item instanceof ItemPickaxe);
    }

    public static boolean isSword(ItemStack itemStack) {
        Item item = CraftItemStack.asNMSCopy(itemStack).getItem();
        return (item instanceof ItemSword);
    }

    public static boolean isArmor(ItemStack itemStack) {
        Item item = CraftItemStack.asNMSCopy(itemStack).getItem();
        return (item instanceof ItemArmor);
    }


}
