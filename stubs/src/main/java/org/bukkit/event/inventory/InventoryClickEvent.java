// Stand-in for the Bukkit API's InventoryClickEvent (Minecraft 1.8.8).
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {
    private final InventoryView view;
    private final int rawSlot;
    private boolean cancelled;

    /**
     * The slot type, click and action are dropped here, unlike Bukkit, which keeps them.
     */
    public InventoryClickEvent(InventoryView view, InventoryType.SlotType type, int slot, ClickType click, InventoryAction action) {
        this.view = view;
        this.rawSlot = slot;
    }

    public InventoryView getView() {
        return view;
    }

    public HumanEntity getWhoClicked() {
        return view.getPlayer();
    }

    /** The stack in the clicked slot; changes to it change the slot. */
    public ItemStack getCurrentItem() {
        return view.getItem(rawSlot);
    }

    public void setCurrentItem(ItemStack stack) {
        view.setItem(rawSlot, stack);
    }

    /** The stack on the cursor; changes to it change the cursor. */
    public ItemStack getCursor() {
        return view.getCursor();
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
