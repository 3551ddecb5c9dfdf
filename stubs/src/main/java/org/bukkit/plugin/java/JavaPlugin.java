// Stand-in for the Bukkit API's JavaPlugin (Minecraft 1.8.8).
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    final Map<String, PluginCommand> commands = new HashMap<>();
    ClassLoader classLoader;

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }

    /** A command that the plugin.yml names, or null. */
    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    protected final ClassLoader getClassLoader() {
        return classLoader;
    }
}
