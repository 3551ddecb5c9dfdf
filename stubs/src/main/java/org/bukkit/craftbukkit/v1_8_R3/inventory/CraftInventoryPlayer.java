// Stand-in for CraftBukkit's player inventory (Minecraft 1.8.8): 36 slots, the first one held, and four
// armour slots from the boots up. Stacks handed out are the live ones; an empty slot hands out a new AIR
// stack, and setting AIR empties a slot.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public final class CraftInventoryPlayer implements PlayerInventory {
    private final ItemStack[] contents = new ItemStack[36];
    private final ItemStack[] armor = new ItemStack[4];
    /**
     * Fixed at the first slot; in CraftBukkit the held slot follows the hotbar slot the player has
     * selected.
     */
    private final int heldItemSlot = 0;

    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int left = items[i].getAmount();
            // First onto stacks of the same item, then into empty slots.
            for (int pass = 0; pass < 2; pass++) {
                for (int slot = 0; slot < contents.length && left > 0; slot++) {
                    boolean empty = isEmpty(contents[slot]);
                    if (pass == 0 ? empty || !contents[slot].isSimilar(items[i]) : !empty) continue;
                    if (empty) {
                        contents[slot] = items[i].clone();
                        contents[slot].setAmount(0);
                    }
                    int moved = Math.max(0, Math.min(left, items[i].getMaxStackSize() - contents[slot].getAmount()));
                    contents[slot].setAmount(contents[slot].getAmount() + moved);
                    left -= moved;
                }
            }
            putLeftover(leftover, i, items[i], left);
        }
        return leftover;
    }

    @Override
    public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int left = items[i].getAmount();
            for (int slot = 0; slot < contents.length && left > 0; slot++) {
                if (isEmpty(contents[slot]) || !contents[slot].isSimilar(items[i])) continue;
                int taken = Math.min(left, contents[slot].getAmount());
                contents[slot].setAmount(contents[slot].getAmount() - taken);
                left -= taken;
                if (contents[slot].getAmount() == 0) contents[slot] = null;
            }
            putLeftover(leftover, i, items[i], left);
        }
        return leftover;
    }

    private static void putLeftover(HashMap<Integer, ItemStack> leftover, int index, ItemStack item, int left) {
        if (left <= 0) return;
        ItemStack rest = item.clone();
        rest.setAmount(left);
        leftover.put(index, rest);
    }

    private static boolean isEmpty(ItemStack stack) {
        return stack == null || stack.getType() == Material.AIR;
    }

    private static ItemStack live(ItemStack stack) {
        return isEmpty(stack) ? new ItemStack(Material.AIR) : stack;
    }

    @Override
    public ItemStack getItem(int index) {
        return contents[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        contents[index] = isEmpty(item) ? null : item.clone();
    }

    @Override
    public ItemStack getItemInHand() {
        return live(contents[heldItemSlot]);
    }

    @Override
    public void setItemInHand(ItemStack stack) {
        setItem(heldItemSlot, stack);
    }

    @Override
    public ItemStack[] getArmorContents() {
        ItemStack[] pieces = new ItemStack[armor.length];
        for (int i = 0; i < armor.length; i++) {
            pieces[i] = live(armor[i]);
        }
        return pieces;
    }

    @Override
    public void setArmorContents(ItemStack[] items) {
        for (int i = 0; i < armor.length; i++) {
            armor[i] = isEmpty(items[i]) ? null : items[i].clone();
        }
    }
}
