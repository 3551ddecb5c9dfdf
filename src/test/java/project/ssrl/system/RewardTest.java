/*
 * Walks every Reward constant and checks that its item has a display name and the drag-and-drop
 * hint as its first lore line. Enchanted books must also carry their enchant tag set to 1, and any
 * other reward must be a barrier.
 */
package project.ssrl.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

import project.ssrl.NBT.NBTUtils;

class RewardTest {

    @Test
    void everyRewardGivesANamedItemAndTheBooksCarryTheirEnchantTag() {
        for (Reward reward : Reward.values()) {
            ItemStack item = reward.getItemStack();
            ItemMeta meta = item.getItemMeta();
            assertNotNull(meta.getDisplayName(), reward.name());
            assertEquals("§7Drag and drop on item.", meta.getLore().get(0));
            if (item.getType() == Material.ENCHANTED_BOOK) {
                // The constant name is lowercased with its underscores removed, and a name that
                // becomes dragonsblessing maps to enchant_dragonblessing.
                String tag = "enchant_" + reward.name().replace("_", "").toLowerCase().replace("dragonsblessing", "dragonblessing");
                assertEquals(1, (int) NBTUtils.getNbtInt(item, tag), reward.name());
            } else {
                assertEquals(Material.BARRIER, item.getType(), reward.name());
            }
        }
    }
}
