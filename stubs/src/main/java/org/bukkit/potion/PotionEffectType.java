// Stand-in for the Bukkit API's PotionEffectType (Minecraft 1.8.8).
package org.bukkit.potion;

public abstract class PotionEffectType {
    public static final PotionEffectType SPEED = new PotionEffectType(1) {
    };
    public static final PotionEffectType FAST_DIGGING = new PotionEffectType(3) {
    };
    public static final PotionEffectType SLOW_DIGGING = new PotionEffectType(4) {
    };

    /**
     * Drops the id Bukkit's getId returns.
     */
    protected PotionEffectType(int id) {
    }
}
