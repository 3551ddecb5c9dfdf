// Stand-in for the Bukkit API's FoodLevelChangeEvent (Minecraft 1.8.8).
package org.bukkit.event.entity;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * Extends Event here, not EntityEvent as in Bukkit, so handlers taking EntityEvent never receive
 * it.
 */
public class FoodLevelChangeEvent extends Event implements Cancellable {
    private final HumanEntity entity;
    private int level;
    private boolean cancel;

    public FoodLevelChangeEvent(HumanEntity what, int level) {
        this.entity = what;
        this.level = level;
    }

    public HumanEntity getEntity() {
        return entity;
    }

    public int getFoodLevel() {
        return level;
    }

    /** The level is kept between 0 and 20. */
    public void setFoodLevel(int level) {
        this.level = Math.max(0, Math.min(20, level));
    }

    @Override
    public boolean isCancelled() {
        return cancel;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }
}
