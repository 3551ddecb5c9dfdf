// Stand-in for CraftBukkit's server (Minecraft 1.8.8): loads, enables and disables plug-ins; holds the
// players, one world, the plug-in manager and the scheduler; dispatches commands; counts ticks.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.scheduler.CraftScheduler;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

public final class CraftServer {
    static {
        // The built-in enchantments are registered once, before any plug-in, and then registration closes.
        Enchantment.registerEnchantment(Enchantment.PROTECTION_FIRE);
        // Registers fire protection alone before closing, while the real server registers every
        // built-in enchantment.
        Enchantment.stopAcceptingRegistrations();
    }

    public final SimplePluginManager pluginManager = new SimplePluginManager();
    public final CraftScheduler scheduler = new CraftScheduler();
    public final CraftWorld world = new CraftWorld();
    public final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();

    public CraftServer() {
        Bukkit.setServer(this);
    }

    public CraftPlayer addPlayer(String name, boolean op) {
        CraftPlayer player = new CraftPlayer(name, op, new Location(world, 0.5, 64, 0.5));
        players.put(name, player);
        return player;
    }

    public JavaPlugin loadPlugin(File jarOrFolder) throws IOException, ReflectiveOperationException {
        JavaPlugin plugin = new JavaPluginLoader().loadPlugin(jarOrFolder);
        plugins.add(plugin);
        return plugin;
    }

    public void enablePlugin(JavaPlugin plugin) {
        plugin.onEnable();
    }

    public void disablePlugin(JavaPlugin plugin) {
        plugin.onDisable();
        scheduler.cancelTasks(plugin);
        pluginManager.unregisterAll(plugin);
    }

    /**
     * Matches whole names only, ignoring case; the real server, finding no exact match, returns
     * the online player whose name starts with the given text most closely.
     */
    public CraftPlayer getPlayer(String name) {
        for (CraftPlayer player : players.values()) {
            if (player.getName().equalsIgnoreCase(name)) return player;
        }
        return null;
    }

    public int broadcastMessage(String message) {
        for (CraftPlayer player : players.values()) {
            player.sendMessage(message);
        }
        return players.size();
    }

    /** Runs a command line without its slash, as the sender typed it. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] parts = commandLine.split(" ");
        for (JavaPlugin plugin : plugins) {
            // Looks the label up as typed, while the real command map lowercases it first.
            PluginCommand command = plugin.getCommand(parts[0]);
            if (command != null) return command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
        return false;
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            scheduler.tick();
        }
    }
}
