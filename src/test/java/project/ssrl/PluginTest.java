/*
 * Base class for the plug-in tests: before each test it builds a new server with two players, one
 * op and one not, then loads and enables the plug-in, and after each test it disables it again.
 * Subclasses send events through call or repeat and read the result off the returned event, the
 * players or the world. The remaining helpers build enchanted items, put on armour, make melee
 * hits and blocks, and count what lies in the world.
 */
package project.ssrl;

import static org.junit.jupiter.api.Assertions.fail;

import java.io.File;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts a stand-in server with an op, alice, and a player, bob, and loads the plug-in from its
 * plugin.yml and classes as the server does.
 */
public abstract class PluginTest {
    protected CraftServer server;
    protected JavaPlugin plugin;
    protected CraftPlayer alice;
    protected CraftPlayer bob;

    /**
     * The players are added before the plug-in is enabled, so they already exist when its enable
     * step runs.
     */
    @BeforeEach
    void startServer() throws Exception {
        server = new CraftServer();
        alice = server.addPlayer("alice", true);
        bob = server.addPlayer("bob", false);
        plugin = server.loadPlugin(new File("target/classes"));
        server.enablePlugin(plugin);
    }

    /**
     * PrisonMineTest shows that disabling frees the custom enchantment ids, so the next test's
     * enable finds them unused again.
     */
    @AfterEach
    void stopServer() {
        server.disablePlugin(plugin);
    }

    /**
     * The same event object is handed back, so the caller can read what the listeners changed,
     * such as the cancelled flag or the damage.
     */
    protected <E extends Event> E call(E event) {
        server.pluginManager.callEvent(event);
        return event;
    }

    /** Calls fresh events until one gives the result, as a random roll may take many tries. */
    protected <E extends Event> E repeat(Supplier<E> event, Predicate<E> done) {
        // A new event is built on every try, so a cancel or change from an earlier try never
        // carries over; the cap turns a chance that never comes into a failure instead of an
        // endless loop.
        for (int i = 0; i < 50_000; i++) {
            E called = call(event.get());
            if (done.test(called)) return called;
        }
        // fail throws, so this return only satisfies the generic return type.
        return fail("no result after 50000 events");
    }

    protected static ItemStack enchanted(Material type, Enchantment enchantment) {
        ItemStack item = new ItemStack(type);
        item.addUnsafeEnchantment(enchantment, 1);
        return item;
    }

    /** Puts the pieces on from the boots up. */
    protected static void wear(CraftPlayer player, ItemStack... pieces) {
        // copyOf pads with null up to four slots, so wear(alice, null, leggings) leaves boots,
        // chestplate and helmet empty and puts the leggings in slot 1.
        player.getInventory().setArmorContents(java.util.Arrays.copyOf(pieces, 4));
    }

    protected static EntityDamageByEntityEvent hit(CraftPlayer attacker, CraftPlayer victim) {
        // A plain melee hit with a base damage of 4.
        return new EntityDamageByEntityEvent(attacker, victim, DamageCause.ENTITY_ATTACK, 4);
    }

    protected Block block(int x, int y, int z, Material type) {
        Block block = server.world.getBlockAt(new Location(server.world, x, y, z));
        // The type is set on every call, so repeat can rebuild a block that an earlier try broke.
        block.setType(type);
        return block;
    }

    protected long count(EntityType type) {
        return server.world.entities.stream().filter(entity -> entity.getType() == type).count();
    }

    protected long dropped(Material type) {
        // Amounts are summed over every dropped stack, so a single stack of two stone counts as 2.
        return server.world.entities.stream().filter(entity -> entity instanceof org.bukkit.entity.Item)
                .map(entity -> ((org.bukkit.entity.Item) entity).getItemStack()).filter(item -> item.getType() == type)
                .mapToInt(ItemStack::getAmount).sum();
    }
}
