// Stand-in for net.minecraft.server's ItemStack (Minecraft 1.8.8).
package net.minecraft.server.v1_8_R3;

public final class ItemStack {
    private final Item item;
    public int count;
    /**
     * Fixed here, while the real stack's damage can change.
     */
    private final int damage;
    private NBTTagCompound tag;

    public ItemStack(Item item, int count, int damage) {
        this.item = item;
        this.count = count;
        this.damage = damage;
    }

    public Item getItem() {
        return item;
    }

    public int getData() {
        return damage;
    }

    public NBTTagCompound getTag() {
        return tag;
    }

    public void setTag(NBTTagCompound tag) {
        this.tag = tag;
    }
}
