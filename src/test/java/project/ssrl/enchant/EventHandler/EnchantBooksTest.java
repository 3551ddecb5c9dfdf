/*
 * Checks that clicking an enchant book with an item on the cursor enchants that item: a book is
 * recognised by an integer NBT tag, a fitting item gains the enchantment and exactly one lore
 * line, one book is used up and one firework is spawned. Unfitting, already enchanted or missing
 * cursor items leave the book in place, and every refusal except the empty cursor sends one
 * message. The book may sit in the player's own inventory or in another view, such as a chest.
 */
package project.ssrl.enchant.EventHandler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import project.ssrl.NBT.NBTUtils;
import project.ssrl.PluginTest;
import project.ssrl.enchant.CustomEnchant;
import project.ssrl.system.Messages;

class EnchantBooksTest extends PluginTest {

    /** Alice clicks a book tagged for an enchant, in her first slot, with the item on her cursor. */
    private void click(String tag, ItemStack onCursor) {
        // The book goes in slot 0 with its tag set to 1, and the click is always on slot 0.
        alice.getInventory().setItem(0, NBTUtils.setNbtTagInteger(tag, 1, new ItemStack(Material.ENCHANTED_BOOK)));
        alice.setItemOnCursor(onCursor);
        clickFirstSlot(alice.getOpenInventory());
    }

    private void clickFirstSlot(InventoryView view) {
        // A left click swapping with the cursor, on slot 0 of whichever view is passed in.
        call(new InventoryClickEvent(view, InventoryType.SlotType.CONTAINER, 0, ClickType.LEFT, InventoryAction.SWAP_WITH_CURSOR));
    }

    /** Each book's tag, enchantment, a fitting item and the lore line it adds. */
    private static Object[][] books() {
        // Each row is tag, enchantment, item type, lore line; the lore text has to match what the
        // listener writes exactly, spacing and numerals included.
        return new Object[][] {
                {"enchant_explosion", CustomEnchant.explosion, Material.DIAMOND_PICKAXE, "§7Explosion I"},
                {"enchant_scavenger", CustomEnchant.scavenger, Material.DIAMOND_PICKAXE, "§7Scavenger I"},
                {"enchant_kingsmight", CustomEnchant.kingsMight, Material.DIAMOND_PICKAXE, "§7Kings Might I"},
                {"enchant_dragonblessing", CustomEnchant.dragonBlessing, Material.DIAMOND_PICKAXE, "§7DragonBlessing I"},
                {"enchant_haste", CustomEnchant.haste, Material.DIAMOND_PICKAXE, "§7Haste 3"},
                {"enchant_momentum", CustomEnchant.momentum, Material.DIAMOND_PICKAXE, "§7Momentum I"},
                {"enchant_unbreakable", CustomEnchant.unbreakable, Material.DIAMOND_HELMET, "§7Unbreakable I"},
                {"enchant_aquaaspect", CustomEnchant.aquaAspect, Material.DIAMOND_SWORD, "§7AquaAspect I"},
                {"enchant_leech", CustomEnchant.leech, Material.DIAMOND_SWORD, "§7Leech I"},
                {"enchant_vampire", CustomEnchant.vampire, Material.DIAMOND_SWORD, "§7Vampire I"},
                {"enchant_yeeting", CustomEnchant.yeeting, Material.DIAMOND_SWORD, "§7Yeeting I"},
                {"enchant_speed", CustomEnchant.speed, Material.DIAMOND_BOOTS, "§7Speed I"},
                {"enchant_dragonscales", CustomEnchant.dragonScales, Material.DIAMOND_CHESTPLATE, "§7Dragon Scales I"},
                {"enchant_blastimperilment", CustomEnchant.blastImperilment, Material.DIAMOND_LEGGINGS, "§7Blast Imperilment I"},
                {"enchant_vigor", CustomEnchant.vigor, Material.DIAMOND_HELMET, "§7Vigor I"},
        };
    }

    @Test
    void eachBookEnchantsAFittingItemOnTheCursor() {
        Object[][] books = books();
        // The passes share the world, so fireworks pile up: after book i there are i + 1 of them.
        for (int i = 0; i < books.length; i++) {
            click((String) books[i][0], new ItemStack((Material) books[i][2]));

            // The tag is passed as the assertion message so a failure names the book.
            assertTrue(alice.getItemOnCursor().getItemMeta().hasEnchant((Enchantment) books[i][1]), (String) books[i][0]);
            assertEquals(Collections.singletonList(books[i][3]), alice.getItemOnCursor().getItemMeta().getLore());
            assertNull(alice.getInventory().getItem(0));
            assertEquals(i + 1, count(EntityType.FIREWORK));
        }
        assertTrue(alice.messages.isEmpty());
    }

    @Test
    void onlyTheClickedBookIsUsedUpInAChestOrFromAStack() {
        ItemStack[] chest = new ItemStack[27];
        // A view backed by a plain 27-slot array, so the test can read the chest slot directly
        // after the click.
        InventoryView chestView = new InventoryView() {
            @Override
            public HumanEntity getPlayer() {
                return alice;
            }

            @Override
            public ItemStack getItem(int slot) {
                return chest[slot];
            }

            @Override
            public void setItem(int slot, ItemStack item) {
                chest[slot] = item;
            }
        };
        for (Object[] book : books()) {
            chest[0] = NBTUtils.setNbtTagInteger((String) book[0], 1, new ItemStack(Material.ENCHANTED_BOOK));
            alice.setItemOnCursor(new ItemStack((Material) book[2]));
            // The book used up is the one in the chest array, not one in alice's inventory.
            clickFirstSlot(chestView);
            assertTrue(alice.getItemOnCursor().getItemMeta().hasEnchant((Enchantment) book[1]), (String) book[0]);
            assertNull(chest[0], (String) book[0]);
        }

        ItemStack stack = NBTUtils.setNbtTagInteger("enchant_leech", 1, new ItemStack(Material.ENCHANTED_BOOK));
        // A stack of two books: one click uses one and leaves one.
        stack.setAmount(2);
        alice.getInventory().setItem(0, stack);
        alice.setItemOnCursor(new ItemStack(Material.DIAMOND_SWORD));
        clickFirstSlot(alice.getOpenInventory());
        assertEquals(1, alice.getInventory().getItem(0).getAmount());
    }

    @Test
    void booksStayForAWrongItemAnEnchantedOneOrAnEmptyCursor() {
        // Each row is tag, cursor item, expected message: a pickaxe book on a sword, a sword book
        // on a pickaxe, an armour book on a sword, and a Vampire book on a sword that already has
        // Vampire.
        Object[][] refusals = {
                {"enchant_explosion", new ItemStack(Material.DIAMOND_SWORD), Messages.PICKAXE},
                {"enchant_leech", new ItemStack(Material.DIAMOND_PICKAXE), Messages.SWORD},
                {"enchant_speed", new ItemStack(Material.DIAMOND_SWORD), Messages.ARMOR},
                {"enchant_vampire", enchanted(Material.DIAMOND_SWORD, CustomEnchant.vampire), Messages.ALREADY_ENCHANTED},
        };
        for (Object[] refusal : refusals) {
            alice.messages.clear();
            click((String) refusal[0], (ItemStack) refusal[1]);

            assertEquals(Collections.singletonList(((Messages) refusal[2]).getString()), alice.messages);
            assertEquals(Material.ENCHANTED_BOOK, alice.getInventory().getItem(0).getType());
            // The cursor item gains no lore, so nothing was applied.
            assertFalse(alice.getItemOnCursor().getItemMeta().hasLore());
        }

        alice.messages.clear();
        // A null cursor is ignored quietly: no message, the book stays, and no firework is
        // spawned.
        click("enchant_vigor", null);
        assertTrue(alice.messages.isEmpty());
        assertEquals(Material.ENCHANTED_BOOK, alice.getInventory().getItem(0).getType());
        assertEquals(0, count(EntityType.FIREWORK));
    }
}
