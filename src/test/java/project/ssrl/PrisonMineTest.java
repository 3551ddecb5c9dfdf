/*
 * Checks the plug-in's whole life cycle in one test: enabling registers fifteen custom
 * enchantments at ids 230 to 244, the listener classes and the giveshard command, and disabling
 * removes exactly those enchantments.
 */
package project.ssrl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.junit.jupiter.api.Test;

class PrisonMineTest extends PluginTest {

    @Test
    void enableRegistersEnchantsListenersAndCommandAndDisableUnregistersEnchants() {
        String[] names = {"Explosion", "Scavenger", "Kings Might", "Dragon Blessing", "Haste", "Unbreakable", "Aqua Aspect",
                "Leech", "Vampire", "Yeeting", "Speed", "Dragon Scales", "Blast Imperilment", "Vigor", "Momentum"};
        for (int i = 0; i < names.length; i++) {
            // Index i holds id 230 + i, so Explosion is 230 and Momentum 244, and the lookups by
            // id and by name must agree both ways.
            assertEquals(names[i], Enchantment.getById(230 + i).getName());
            assertEquals(230 + i, Enchantment.getByName(names[i]).getId());
        }

        // Comparing sets ignores the order of registration and repeated handlers from one class,
        // but any extra or missing listener class fails.
        Set<String> listeners = server.pluginManager.handlers.stream().map(handler -> handler.listener.getClass().getName())
                .collect(Collectors.toSet());
        Set<String> expected = new HashSet<>();
        expected.add("project.ssrl.events.Events");
        for (String name : Arrays.asList("Explosion", "Scavenger", "KingsMight", "DragonBlessing", "Haste", "Unbreakable",
                "AquaAspect", "Leech", "Vampire", "Yeeting", "Speed", "DragonScales", "BlastImperilment", "Vigor", "Momentum")) {
            expected.add("project.ssrl.enchant.EventHandler." + name);
        }
        assertEquals(expected, listeners);

        server.dispatchCommand(alice, "giveshard bob 1");
        assertEquals(Material.PRISMARINE_SHARD, bob.getInventory().getItem(0).getType());

        server.disablePlugin(plugin);
        for (int id = 230; id <= 244; id++) {
            assertNull(Enchantment.getById(id));
        }
        // A vanilla enchantment still resolves after disable, so only the custom ids are removed.
        assertEquals(Enchantment.PROTECTION_FIRE, Enchantment.getById(Enchantment.PROTECTION_FIRE.getId()));
    }
}
