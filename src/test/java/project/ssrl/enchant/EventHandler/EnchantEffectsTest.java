/*
 * Triggers each enchantment's listener through events, armour and held items and checks the exact
 * outcome. Effects that happen only by chance are driven through repeat until they first show, and
 * then that first result is checked in full. Held effects are applied and taken off on player
 * moves, melee effects on hits, pickaxe effects on block breaks, and Leech over server ticks.
 */
package project.ssrl.enchant.EventHandler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collections;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

import project.ssrl.PluginTest;
import project.ssrl.enchant.CustomEnchant;

class EnchantEffectsTest extends PluginTest {

    /**
     * A new stone block at 4, 64, 4 on every call, so repeat always has one to break.
     */
    private BlockBreakEvent breakStone() {
        return new BlockBreakEvent(block(4, 64, 4, Material.STONE), alice);
    }

    /**
     * A move with the same from and to; the held and worn effects are checked on any move.
     */
    private void move() {
        call(new PlayerMoveEvent(alice, alice.getLocation(), alice.getLocation()));
    }

    private void hold(Material type, Enchantment enchantment) {
        alice.getInventory().setItemInHand(enchanted(type, enchantment));
    }

    @Test
    void explosionSometimesBreaksTheThreeByThreeAreaFourLayersDown() {
        hold(Material.DIAMOND_PICKAXE, CustomEnchant.explosion);
        // Fills the 3 by 3 area around x 10, z 10 for y 60 to 63, 36 stone in all, and puts one
        // more stone below it at y 59.
        for (int y = 60; y <= 63; y++) {
            for (int x = 9; x <= 11; x++) {
                for (int z = 9; z <= 11; z++) {
                    block(x, y, z, Material.STONE);
                }
            }
        }
        block(10, 59, 10, Material.STONE);

        // The top centre block is rebuilt and broken until an explosion is recorded; then all 36
        // blocks have dropped and only the one at y 59 is left.
        repeat(() -> new BlockBreakEvent(block(10, 63, 10, Material.STONE), alice), event -> !server.world.explosions.isEmpty());
        assertEquals(36, dropped(Material.STONE));
        assertEquals(1, server.world.blocks.size());
    }

    @Test
    void scavengerSometimesDropsTheNextBlockUp() {
        hold(Material.DIAMOND_PICKAXE, CustomEnchant.scavenger);
        // When it fires, the break is cancelled, the quartz block turns to air and exactly one
        // iron block drops.
        BlockBreakEvent event = repeat(() -> new BlockBreakEvent(block(4, 64, 4, Material.QUARTZ_BLOCK), alice), BlockBreakEvent::isCancelled);
        assertEquals(1, dropped(Material.IRON_BLOCK));
        assertEquals(Material.AIR, event.getBlock().getType());
    }

    @Test
    void kingsMightSometimesGivesTwoLevels() {
        hold(Material.DIAMOND_PICKAXE, CustomEnchant.kingsMight);
        // The first time the level rises, it rises by exactly 2.
        repeat(this::breakStone, event -> alice.getLevel() > 0);
        assertEquals(2, alice.getLevel());
    }

    @Test
    void dragonBlessingSometimesDoublesTheDrops() {
        hold(Material.DIAMOND_PICKAXE, CustomEnchant.dragonBlessing);
        // When it fires, the break is cancelled, the stone turns to air and two stone drop.
        BlockBreakEvent event = repeat(this::breakStone, BlockBreakEvent::isCancelled);
        assertEquals(2, dropped(Material.STONE));
        assertEquals(Material.AIR, event.getBlock().getType());
    }

    @Test
    void hasteGivesHasteThreeWhileThePickaxeIsHeld() {
        hold(Material.DIAMOND_PICKAXE, CustomEnchant.haste);
        move();
        assertEquals(2, alice.effects.get(PotionEffectType.FAST_DIGGING).getAmplifier());

        alice.getInventory().setItemInHand(new ItemStack(Material.STONE));
        move();
        assertFalse(alice.effects.containsKey(PotionEffectType.FAST_DIGGING));

        // Kept over a restart, which empties the listener's map; Haste of another source stays.
        alice.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, Integer.MAX_VALUE - 100, 2));
        move();
        assertFalse(alice.effects.containsKey(PotionEffectType.FAST_DIGGING));
        alice.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, 600, 1));
        move();
        assertTrue(alice.effects.containsKey(PotionEffectType.FAST_DIGGING));
    }

    @Test
    void unbreakableResetsToolsAndArmourToUnworn() {
        hold(Material.DIAMOND_PICKAXE, CustomEnchant.unbreakable);
        // The pickaxe is worn by 100 and the leggings by 50; a break resets the pickaxe and a hit
        // on alice resets the leggings.
        alice.getItemInHand().setDurability((short) 100);
        ItemStack leggings = enchanted(Material.DIAMOND_LEGGINGS, CustomEnchant.unbreakable);
        leggings.setDurability((short) 50);
        wear(alice, null, leggings);

        call(breakStone());
        assertEquals(0, alice.getItemInHand().getDurability());
        bob.getInventory().setItemInHand(new ItemStack(Material.DIAMOND_SWORD));
        call(hit(bob, alice));
        assertEquals(0, alice.getInventory().getArmorContents()[1].getDurability());
    }

    @Test
    void aquaAspectTakesOneHealthPerFireProtectionPiece() {
        hold(Material.DIAMOND_SWORD, CustomEnchant.aquaAspect);
        // Two of the three pieces have Fire Protection, so bob goes from 20 to 18, one per piece;
        // the event's own damage of 4 is not taken from health here.
        wear(bob, enchanted(Material.DIAMOND_BOOTS, Enchantment.PROTECTION_FIRE),
                enchanted(Material.DIAMOND_LEGGINGS, Enchantment.PROTECTION_FIRE), new ItemStack(Material.DIAMOND_CHESTPLATE));
        call(hit(alice, bob));
        assertEquals(18, bob.getHealth());
        bob.setHealth(1.5);
        // From 1.5, losing 2 stops at 0 rather than going below it.
        call(hit(alice, bob));
        assertEquals(0, bob.getHealth());
    }

    @Test
    void leechDrainsHalfAHealthEverySixtyTicksUntilDeathOrLeaving() {
        hold(Material.DIAMOND_SWORD, CustomEnchant.leech);
        call(hit(alice, bob));
        // The first drain comes within 20 ticks and the next one 60 ticks later: 20 to 19.5 to 19.
        server.tick(20);
        assertEquals(19.5, bob.getHealth());
        server.tick(60);
        assertEquals(19, bob.getHealth());

        bob.setHealth(0.25);
        server.tick(60);
        assertEquals(0, bob.getHealth());
        // After bob reaches 0 the drain stops, so 120 ticks later he is still at 20.
        bob.setHealth(20);
        server.tick(120);
        assertEquals(20, bob.getHealth());

        call(hit(alice, bob));
        // A new hit followed by bob leaving: 200 ticks take nothing from him.
        server.players.remove("bob");
        server.tick(200);
        assertEquals(20, bob.getHealth());
    }

    @Test
    void anEmptyHandHitsWithoutErrors() {
        // Anything printed to the error stream, such as a listener's stack trace, fails the test.
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed));
        try {
            call(hit(alice, bob));
        } finally {
            // Restored in finally so that later output reaches the real stream even if the call
            // throws.
            System.setErr(err);
        }
        assertEquals("", printed.toString());
    }

    @Test
    void vampireSometimesHealsTheAttackerByTheDamage() {
        hold(Material.DIAMOND_SWORD, CustomEnchant.vampire);
        alice.setHealth(10);
        repeat(() -> hit(alice, bob), event -> alice.getHealth() > 10);
        // The heal equals the hit's damage: 10 + 4 = 14.
        assertEquals(14, alice.getHealth());
    }

    @Test
    void yeetingSometimesLaunchesTheHitPlayerUpward() {
        hold(Material.DIAMOND_SWORD, CustomEnchant.yeeting);
        repeat(() -> hit(alice, bob), event -> bob.velocity.getY() > 0);
        // The launch is straight up, with no sideways speed.
        assertEquals(0, bob.velocity.getX());
        assertEquals(0, bob.velocity.getZ());
    }

    @Test
    void speedGivesSpeedTwoWhileAnyPieceIsWornAndTakesOnlyThatAway() {
        // Only the chestplate has Speed; amplifier 1 is Speed II.
        wear(alice, null, new ItemStack(Material.DIAMOND_LEGGINGS), enchanted(Material.DIAMOND_CHESTPLATE, CustomEnchant.speed),
                new ItemStack(Material.DIAMOND_HELMET));
        move();
        assertEquals(1, alice.effects.get(PotionEffectType.SPEED).getAmplifier());

        wear(alice, new ItemStack(Material.DIAMOND_BOOTS));
        move();
        assertFalse(alice.effects.containsKey(PotionEffectType.SPEED));
        alice.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 600, 0));
        move();
        assertTrue(alice.effects.containsKey(PotionEffectType.SPEED));
    }

    @Test
    void dragonScalesSometimesNegatesAMeleeHit() {
        wear(bob, enchanted(Material.DIAMOND_BOOTS, CustomEnchant.dragonScales));
        alice.getInventory().setItemInHand(new ItemStack(Material.DIAMOND_SWORD));
        // When it fires, the hit is cancelled, its damage is 0 and the victim is told.
        EntityDamageByEntityEvent event = repeat(() -> hit(alice, bob), EntityDamageByEntityEvent::isCancelled);
        assertEquals(0, event.getDamage());
        assertTrue(bob.messages.contains("§aAttack negated (!)."));
    }

    @Test
    void vigorMostlyAddsAFoodLevelPerPiece() {
        wear(alice, enchanted(Material.DIAMOND_BOOTS, CustomEnchant.vigor), enchanted(Material.DIAMOND_LEGGINGS, CustomEnchant.vigor));
        // Two Vigor pieces add one food level each, so 10 becomes 12 when the level changes.
        FoodLevelChangeEvent event = repeat(() -> new FoodLevelChangeEvent(alice, 10), changed -> changed.getFoodLevel() != 10);
        assertEquals(12, event.getFoodLevel());
    }

    @Test
    void blastImperilmentSometimesUsesUpOnePieceSavingTheHitPlayer() {
        wear(bob, enchanted(Material.DIAMOND_BOOTS, CustomEnchant.blastImperilment),
                enchanted(Material.DIAMOND_LEGGINGS, CustomEnchant.blastImperilment));
        bob.setHealth(3);
        alice.getInventory().setItemInHand(new ItemStack(Material.DIAMOND_SWORD));
        // Repeats until the boots in slot 0 are used up; bob is set to 10 health and the attacker
        // alice to 0, and only the boots go while the leggings stay.
        repeat(() -> hit(alice, bob), event -> bob.getInventory().getArmorContents()[0].getType() == Material.AIR);
        assertEquals(10, bob.getHealth());
        assertEquals(0, alice.getHealth());
        assertEquals(Material.DIAMOND_LEGGINGS, bob.getInventory().getArmorContents()[1].getType());
        // The saved player's name is in the message, and it goes to the attacker.
        assertEquals(Collections.singletonList("§2bob §aWas saved by §4Blast Imperilment §afrom §2alice"), alice.messages);
    }
}
