// Stand-in for the Bukkit API's Material (Minecraft 1.8.8): the materials PrisonMine and its jobs use.
package org.bukkit;

/**
 * Carries no numeric ids, unlike the real enum, and only these materials.
 */
public enum Material {
    AIR(0, 0),
    STONE,
    BEDROCK,
    STATIONARY_WATER,
    GOLD_BLOCK,
    IRON_BLOCK,
    DIAMOND_BLOCK,
    EMERALD_BLOCK,
    QUARTZ_BLOCK,
    BARRIER,
    PRISMARINE_SHARD,
    ENCHANTED_BOOK(1, 0),
    DIAMOND_PICKAXE(1, 1561),
    DIAMOND_SWORD(1, 1561),
    DIAMOND_HELMET(1, 363),
    DIAMOND_CHESTPLATE(1, 528),
    DIAMOND_LEGGINGS(1, 495),
    DIAMOND_BOOTS(1, 429);

    private final int maxStack;
    private final short durability;

    Material() {
        this(64, 0);
    }

    Material(int maxStack, int durability) {
        this.maxStack = maxStack;
        this.durability = (short) durability;
    }

    public int getMaxStackSize() {
        return maxStack;
    }

    public short getMaxDurability() {
        return durability;
    }
}
