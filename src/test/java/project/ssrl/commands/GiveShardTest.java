/*
 * Runs the giveshard command as the op alice and as the plain player bob, checking the shards
 * handed out and every refusal message, in order.
 */
package project.ssrl.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import project.ssrl.NBT.NBTUtils;
import project.ssrl.PluginTest;

class GiveShardTest extends PluginTest {

    @Test
    void opGivesShardsSplitOverSlots() {
        // 100 shards split by the stack size of 64: slot 0 gets 64, slot 1 gets 36 and slot 2
        // stays empty; success sends the sender no message.
        server.dispatchCommand(alice, "giveshard bob 100");
        assertEquals(Collections.emptyList(), alice.messages);

        for (int slot = 0; slot < 2; slot++) {
            ItemStack shard = bob.getInventory().getItem(slot);
            assertEquals(Material.PRISMARINE_SHARD, shard.getType());
            assertEquals(slot == 0 ? 64 : 36, shard.getAmount());
            assertEquals("§9§lEnchant Shard", shard.getItemMeta().getDisplayName());
            assertTrue(shard.getItemMeta().getLore().contains("§c§l• §7Momentum"));
            // Each shard carries the integer tag shard_enchant set to 1.
            assertEquals(1, (int) NBTUtils.getNbtInt(shard, "shard_enchant"));
        }
        assertNull(bob.getInventory().getItem(2));
    }

    @Test
    void refusesNonOpsUnknownPlayersBadAmountsAndWrongArguments() {
        // bob is not an op, so he gets the permission message and nothing is given.
        server.dispatchCommand(bob, "giveshard bob 3");
        assertEquals(Collections.singletonList("§4[ERROR] §7You don't have the right permissions to perform this command."), bob.messages);
        assertNull(bob.getInventory().getItem(0));

        // Each of the four lines gives one message in order: an unknown player, then amount 0 and
        // a non-number both giving the number error, then a missing amount giving the usage line.
        for (String line : Arrays.asList("giveshard carol 3", "giveshard bob 0", "giveshard bob x", "giveshard bob")) {
            server.dispatchCommand(alice, line);
        }
        assertEquals(Arrays.asList("§4Player not found", "§c[ERROR] The last input needs to be a number",
                "§c[ERROR] The last input needs to be a number", "§cUsage: /giveshard [player] [amount]"), alice.messages);
        assertNull(bob.getInventory().getItem(0));
    }
}
