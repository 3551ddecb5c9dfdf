/*
 * Tests the plugin's general listeners by firing events as alice and bob: block breaks that may
 * give an enchant shard, right-clicking a shard to open it, and damage from block explosions. A
 * shard drop is not certain, so the first test keeps firing breaks until bob's first slot fills.
 * The other tests read each event's cancelled state and damage after the listeners have run.
 */
package project.ssrl.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.EntityType;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import project.ssrl.NBT.NBTUtils;
import project.ssrl.PluginTest;

class EventsTest extends PluginTest {

    @Test
    void breakingBlocksSometimesGivesTheBreakerOneShard() {
        server.dispatchCommand(alice, "giveshard alice 5");
        repeat(() -> new BlockBreakEvent(block(5, 64, 5, Material.STONE), bob), event -> bob.getInventory().getItem(0) != null);

        ItemStack shard = bob.getInventory().getItem(0);
        assertEquals(1, shard.getAmount());
        assertEquals(Material.PRISMARINE_SHARD, shard.getType());
        assertEquals("§9§lEnchant Shard", shard.getItemMeta().getDisplayName());
        // A shard_enchant tag of 1 is what lets a shard be opened, as the untagged shards below
        // show.
        assertEquals(1, (int) NBTUtils.getNbtInt(shard, "shard_enchant"));
    }

    private PlayerInteractEvent use() {
        // A right-click in the air with the held item and no clicked block; the event is returned
        // so callers can see whether a listener cancelled it.
        return call(new PlayerInteractEvent(alice, Action.RIGHT_CLICK_AIR, alice.getItemInHand(), null, BlockFace.SELF));
    }

    @Test
    void usingATaggedShardOpensItIntoAReward() {
        ItemStack shards = NBTUtils.shard.clone();
        shards.setAmount(2);
        alice.getInventory().setItemInHand(shards);

        // Opening one of two shards cancels the use, takes one shard from the stack, sets off one
        // firework and announces it to the other players.
        assertTrue(use().isCancelled());
        assertEquals(1, alice.getItemInHand().getAmount());
        assertEquals(1, count(EntityType.FIREWORK));
        assertEquals(Collections.singletonList("§7[§ePrisonMine§7]: §aalice §eis opening an §9§lEnchant Shard"), bob.messages);
        // The hand still holds a shard, so the reward goes to slot 1, the first empty slot.
        assertNotNull(alice.getInventory().getItem(1));

        // The last shard empties the hand, the first empty slot, so the second reward goes there.
        use();
        assertNotEquals(Material.PRISMARINE_SHARD, alice.getItemInHand().getType());
        assertNotNull(alice.getInventory().getItem(1));

        alice.getInventory().setItemInHand(new ItemStack(Material.PRISMARINE_SHARD, 2));
        // An untagged shard is neither cancelled nor used up; the firework count of 2 is just the
        // two earlier openings.
        assertFalse(use().isCancelled());
        assertEquals(2, alice.getItemInHand().getAmount());
        assertEquals(2, count(EntityType.FIREWORK));
    }

    @Test
    void blockExplosionsDoNoDamageAndOtherDamageStays() {
        EntityDamageEvent blast = call(new EntityDamageEvent(alice, DamageCause.BLOCK_EXPLOSION, 6));
        assertTrue(blast.isCancelled());
        assertEquals(0, blast.getDamage());

        EntityDamageEvent fall = call(new EntityDamageEvent(alice, DamageCause.FALL, 6));
        assertFalse(fall.isCancelled());
        assertEquals(6, fall.getDamage());
    }
}
