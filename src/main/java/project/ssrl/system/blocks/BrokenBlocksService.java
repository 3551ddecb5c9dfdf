package project.ssrl.system.blocks;

import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.block.Block;

/**
 * Tracks the blocks struck with a Momentum pickaxe, so that swings at them can break them by hand.
 */
public class BrokenBlocksService {

    /**
     * Location equality takes in the world, coordinates, yaw and pitch, so lookups should pass a
     * block's own location.
     */
    private static final HashMap<Location, BrokenBlock> BROKEN_BLOCKS = new HashMap<>();

    /**
     * Striking a block starts it over with no damage.
     */
    public static void createBrokenBlock(Block block, int damageNeeded) {
        BROKEN_BLOCKS.put(block.getLocation(), new BrokenBlock(block, damageNeeded));
    }

    public static boolean isBrokenBlock(Location location) {
        return BROKEN_BLOCKS.containsKey(location);
    }

    public static BrokenBlock getBrokenBlock(Location location) {
        return BROKEN_BLOCKS.get(location);
    }

    /**
     * Package-private, so classes outside this package cannot end tracking.
     */
    static void removeBrokenBlock(Location location) {
        BROKEN_BLOCKS.remove(location);
    }
}
