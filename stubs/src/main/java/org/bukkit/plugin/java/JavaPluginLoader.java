// Stand-in for the Bukkit API's JavaPluginLoader (Minecraft 1.8.8): loads a plug-in from its jar or
// classes folder through its own class loader, as its plugin.yml says.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.yaml.snakeyaml.Yaml;

public final class JavaPluginLoader {

    public JavaPlugin loadPlugin(File file) throws IOException, ReflectiveOperationException {
        // Also takes a folder; Bukkit loads only jars.
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        URL description = loader.findResource("plugin.yml");
        if (description == null) throw new FileNotFoundException(file + " holds no plugin.yml");
        Map<?, ?> yml;
        try (InputStream in = description.openStream()) {
            // Only main and commands are read; Bukkit also requires name and version and rejects a
            // plugin.yml lacking them.
            yml = (Map<?, ?>) new Yaml().load(in);
        }
        JavaPlugin plugin = Class.forName((String) yml.get("main"), true, loader).asSubclass(JavaPlugin.class).newInstance();
        plugin.classLoader = loader;
        Map<?, ?> commands = (Map<?, ?>) yml.get("commands");
        if (commands != null) {
            for (Map.Entry<?, ?> entry : commands.entrySet()) {
                PluginCommand command = new PluginCommand((String) entry.getKey());
                Object usage = entry.getValue() instanceof Map ? ((Map<?, ?>) entry.getValue()).get("usage") : null;
                if (usage != null) command.setUsage(usage.toString());
                plugin.commands.put(command.getName().toLowerCase(), command);
            }
        }
        return plugin;
    }
}
