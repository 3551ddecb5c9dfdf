/*
 * Adds a pickaxe enchant that speeds mining as the player keeps breaking blocks. Each break with
 * the enchanted pickaxe appends a timestamp to that player's list in MOMENTUM_PERCENTAGE, and the
 * list's size is shown in the action bar. Damaging a block registers it with BrokenBlocksService.
 * Each later arm swing at a registered block within 32 blocks adds damage scaled by the list's
 * size. onInventory applies the enchant from a tagged book, and the two static helpers set or
 * clear mining fatigue for callers elsewhere.
 */
package project.ssrl.enchant.EventHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerAnimationEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import project.ssrl.NBT.NBTUtils;
import project.ssrl.enchant.CustomEnchant;
import project.ssrl.system.Messages;
import project.ssrl.system.blocks.BrokenBlocksService;
import project.ssrl.system.utils.TimeUnit;

public class Momentum implements Listener {

    /**
     * Keyed by Player and shared statically; nothing in this class clears or trims an entry, the
     * timer in enchant/type/Momentum does.
     */
    public static HashMap<Player, ArrayList<Long>> MOMENTUM_PERCENTAGE = new HashMap<>();

    @EventHandler
    public void blockBreak(BlockBreakEvent event) {
        // verify that the player is holding an item with the enchantment
        Player player = event.getPlayer();
        ItemStack itemStack = player.getItemInHand();
        if (itemStack == null || itemStack.getType() == Material.AIR) return;
        ItemMeta newMeta = itemStack.getItemMeta();
        if (!newMeta.hasEnchant(CustomEnchant.momentum)) {
            return;
        }

        // Once a player has an entry, the same list object is reused, so the put below only
        // matters on the player's first break.
        ArrayList<Long> timeStamps = MOMENTUM_PERCENTAGE.get(player) == null ? new ArrayList<>() : MOMENTUM_PERCENTAGE.get(player);
        timeStamps.add(System.currentTimeMillis());
        MOMENTUM_PERCENTAGE.put(player, timeStamps);

        // Chat position 2 shows the text in the action bar above the hotbar instead of in the chat
        // log.
        PacketPlayOutChat packet = new PacketPlayOutChat(IChatBaseComponent.ChatSerializer.a("{\"text\":\"§eMomentum: §c" + TimeUnit.getFormatted(TimeUnit.getTimeUnits(timeStamps.size())) + "\"}"), (byte) 2);
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
    }

    @EventHandler
    public void onInventory(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();

        try {
            ItemStack oldItem = event.getCurrentItem();
            if (oldItem == null || oldItem.getType() != Material.ENCHANTED_BOOK) return;
            // Books need the integer tag enchant_momentum equal to 1.
            if (NBTUtils.getNbtInt(oldItem, "enchant_momentum") != 1) return;
            if (event.getCursor().getType() == null || event.getCursor().getType() == Material.AIR) return;
            if (!NBTUtils.isPickaxe(event.getCursor())) {
                player.sendMessage(Messages.PICKAXE.getString());
                return;
            }
            ItemMeta newMeta = event.getCursor().getItemMeta();
            if (!newMeta.hasEnchant(CustomEnchant.momentum)) {
                if (oldItem.getAmount() > 1) oldItem.setAmount(oldItem.getAmount() - 1);
                else event.setCurrentItem(null);
                List<String> lists = new ArrayList<>();
                if (newMeta.hasLore()) {
                    lists = newMeta.getLore();
                }
                lists.add("§7Momentum I");
                newMeta.setLore(lists);
                // The lore meta is set before the enchant is added, because that meta was read
                // before the enchant existed and would remove it if set last.
                event.getCursor().setItemMeta(newMeta);
                event.getCursor().addUnsafeEnchantment(CustomEnchant.momentum, 1);
                player.updateInventory();
                player.getWorld().spawnEntity(player.getLocation(), EntityType.FIREWORK);

            } else {
                player.sendMessage(Messages.ALREADY_ENCHANTED.getString());
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    public static void addSlowDig(Player player, int duration) {
        // Duration is in ticks. The true flag forces this effect over any current mining fatigue,
        // and the two false flags turn off the ambient look and the particles.
        player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING, duration, -1, false, false), true);
    }

    public static void removeSlowDig(Player player) {
        player.removePotionEffect(PotionEffectType.SLOW_DIGGING);
    }

    @EventHandler
    public void onBlockDamage(BlockDamageEvent event) {
        // verify that the player is holding an item with the enchantment
        Player player = event.getPlayer();
        ItemStack itemStack = player.getItemInHand();
        if (itemStack == null || itemStack.getType() == Material.AIR) return;
        ItemMeta newMeta = itemStack.getItemMeta();
        if (!newMeta.hasEnchant(CustomEnchant.momentum)) {
            return;
        }

        // Registers the block so that the isBrokenBlock check in onPlayerAnimation finds it on
        // later swings.
        BrokenBlocksService.createBrokenBlock(event.getBlock(), 5);
    }

    @EventHandler
    public void onPlayerAnimation(PlayerAnimationEvent event) {
        EntityPlayer entityplayer = ((CraftPlayer) event.getPlayer()).getHandle();

        // Water and air are looked through when tracing the block the player faces, up to 5 blocks
        // away.
        Set<Material> transparentBlocks = new HashSet<>();
        transparentBlocks.add(Material.STATIONARY_WATER);
        transparentBlocks.add(Material.AIR);

        Block block = entityplayer.getBukkitEntity().getTargetBlock(transparentBlocks, 5);
        Location blockPosition = block.getLocation();
        // Swings at a block that onBlockDamage never registered are ignored.
        if (!BrokenBlocksService.isBrokenBlock(blockPosition)) {
            return;
        }
        // verify that the player is holding an item with the enchantment
        Player player = entityplayer.getBukkitEntity();
        ItemStack itemStack = player.getItemInHand();
        if (itemStack == null || itemStack.getType() == Material.AIR) return;
        ItemMeta newMeta = itemStack.getItemMeta();
        if (!newMeta.hasEnchant(CustomEnchant.momentum)) {
            return;
        }

        // locX, locY and locZ are the server player's position, measured against the block's
        // corner.
        double distanceX = blockPosition.getX() - entityplayer.locX;
        double distanceY = blockPosition.getY() - entityplayer.locY;
        double distanceZ = blockPosition.getZ() - entityplayer.locZ;

        // only allow blocks closer than 32 blocks
        if ((distanceX * distanceX + distanceY * distanceY + distanceZ * distanceZ) >= 1024d) {
            return;
        }
        // With 40 recorded breaks the damage step is 1 + 0.005 × 40 = 1.2; with no entry it stays
        // 1.
        int multiplier = MOMENTUM_PERCENTAGE.get(player) == null ? 0 : MOMENTUM_PERCENTAGE.get(player).size();
        BrokenBlocksService.getBrokenBlock(blockPosition).incrementDamage(entityplayer.getBukkitEntity(), 1 + (0.005 * multiplier));
    }
}
