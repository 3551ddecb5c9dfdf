/*
 * Tests the momentum pickaxe enchant by firing break, damage and swing events and ticking the
 * scheduler as alice. It then reads the packets her connection recorded and her list of timestamps
 * in Momentum.MOMENTUM_PERCENTAGE. Each break adds one stamp, and the stamp count shows in the
 * action bar as seconds. Some tests seed that map directly, so the ages and counts they check are
 * exact.
 */
package project.ssrl.enchant.EventHandler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayOutBlockBreakAnimation;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.player.PlayerAnimationEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

import project.ssrl.PluginTest;
import project.ssrl.enchant.CustomEnchant;

class MomentumTest extends PluginTest {

    /**
     * All packets sent to alice so far, in send order; nothing here clears it, so later checks
     * also see earlier packets.
     */
    private List<Packet> sent() {
        return alice.getHandle().playerConnection.sentPackets;
    }

    private PacketPlayOutChat lastChat() {
        // The cast fails unless the newest packet is a chat packet, and type 2 means the text went
        // to the action bar, not chat.
        PacketPlayOutChat chat = (PacketPlayOutChat) sent().get(sent().size() - 1);
        assertEquals(2, chat.b);
        return chat;
    }

    @Test
    void breakingAddsAStampAndShowsItInTheActionBar() {
        alice.getInventory().setItemInHand(enchanted(Material.DIAMOND_PICKAXE, CustomEnchant.momentum));

        call(new BlockBreakEvent(block(3, 64, 3, Material.STONE), alice));
        assertEquals("§eMomentum: §c1 second", lastChat().a.getText());
        call(new BlockBreakEvent(block(3, 64, 3, Material.STONE), alice));
        assertEquals("§eMomentum: §c2 seconds", lastChat().a.getText());
        assertEquals(2, Momentum.MOMENTUM_PERCENTAGE.get(alice).size());
    }

    @Test
    void timerKeepsFatigueOnTheHolderAndDropsTheNewestStampOnceTwoSecondsOld() {
        alice.getInventory().setItemInHand(enchanted(Material.DIAMOND_PICKAXE, CustomEnchant.momentum));
        long now = System.currentTimeMillis();
        // One stamp 5 s old and one exactly 2 s old, in a mutable list because the timer removes
        // entries.
        Momentum.MOMENTUM_PERCENTAGE.put(alice, new ArrayList<>(Arrays.asList(now - 5000, now - 2000)));

        server.tick(20);
        assertTrue(alice.effects.containsKey(PotionEffectType.SLOW_DIGGING));
        // Both stamps are at least 2 s old, yet only the last one in the list is gone.
        assertEquals(Collections.singletonList(now - 5000), Momentum.MOMENTUM_PERCENTAGE.get(alice));
        assertEquals("§eMomentum: §c1 second", lastChat().a.getText());

        alice.getInventory().setItemInHand(new ItemStack(Material.STONE));
        server.tick(20);
        assertFalse(alice.effects.containsKey(PotionEffectType.SLOW_DIGGING));

        server.players.remove("alice");
        server.tick(20);
        assertFalse(Momentum.MOMENTUM_PERCENTAGE.containsKey(alice));
    }

    /** Strikes a block in front of alice's eyes and swings at it the given number of times. */
    private Block mine(int swings) {
        Block block = block(0, 65, 2, Material.STONE);
        // The strike comes first, since the swings that follow only count against a struck block.
        call(new BlockDamageEvent(alice, block, alice.getItemInHand(), false));
        for (int i = 0; i < swings; i++) {
            call(new PlayerAnimationEvent(alice));
        }
        return block;
    }

    @Test
    void swingsBreakAStruckBlockOnlyWithMomentumAndFasterWithMoreStamps() {
        alice.getInventory().setItemInHand(new ItemStack(Material.DIAMOND_PICKAXE));
        assertEquals(Material.STONE, mine(5).getType());
        // No crack packets or action bar without the enchant; this also leaves the list empty, so
        // the next check sees only its own four packets.
        assertTrue(sent().isEmpty());

        alice.getInventory().setItemInHand(enchanted(Material.DIAMOND_PICKAXE, CustomEnchant.momentum));
        Block block = mine(4);
        assertEquals(Material.STONE, block.getType());
        // With no stamps the crack stage rises by 2 per swing, giving one packet each at 2, 4, 6
        // and 8.
        assertEquals(Arrays.asList(2, 4, 6, 8), sent().stream().map(packet -> ((PacketPlayOutBlockBreakAnimation) packet).c)
                .collect(Collectors.toList()));
        // A fifth swing would pass the last stage, 9, so the block breaks instead and drops one
        // stone.
        call(new PlayerAnimationEvent(alice));
        assertEquals(Material.AIR, block.getType());
        assertEquals(1, dropped(Material.STONE));
        assertEquals(1, Momentum.MOMENTUM_PERCENTAGE.get(alice).size());

        // 100 stamps make a swing do 1.5 instead of 1.
        Momentum.MOMENTUM_PERCENTAGE.put(alice, new ArrayList<>(Collections.nCopies(100, System.currentTimeMillis())));
        // Four swings at 1.5 make 6, more than the 5 that five plain swings needed, so this block
        // breaks within four.
        assertEquals(Material.AIR, mine(4).getType());
    }
}
