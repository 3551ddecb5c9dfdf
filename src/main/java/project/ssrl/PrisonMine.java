/*
 * Plugin entry point: on enable it registers the general event listener and the giveshard
 * executor, stores itself for getInstance, registers the custom enchantments, then creates and
 * registers each listener class found in the handler package. On disable it unregisters the custom
 * enchantments again.
 */
package project.ssrl;

import com.google.common.reflect.ClassPath;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import project.ssrl.commands.GiveShard;
import project.ssrl.enchant.CustomEnchant;
import project.ssrl.events.Events;

public class PrisonMine extends JavaPlugin {

    private final ArrayList<String> strings = new ArrayList<>();
    public static PrisonMine instance;

    @Override
    public void onEnable() {

        Bukkit.getPluginManager().registerEvents(new Events(), this);
        getCommand("giveshard").setExecutor(new GiveShard());

        instance = this;
        PluginManager pm = Bukkit.getPluginManager();

        CustomEnchant.register();

        // An exception stops the scan at that class and is only printed, so listeners registered
        // before it stay active and later ones are skipped; newInstance needs a public no-argument
        // constructor.
        try {
            // Scan the plugin's own classes for event listeners and register them
            for (ClassPath.ClassInfo clazzInfo : ClassPath.from(getClassLoader())
                    .getTopLevelClasses("project.ssrl.enchant.EventHandler")) {
                Class<?> clazz = Class.forName(clazzInfo.getName());
                if (Listener.class.isAssignableFrom(clazz)) {
                    pm.registerEvents((Listener) clazz.newInstance(), this);
                }
            }
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    @Override
    public void onDisable() {
        // Only the plug-in's own enchantments in CustomEnchant.ENCHANTMENT, ids 230 to 244, are
        // unregistered on disable; the built-in ones stay.
        for (Enchantment e : CustomEnchant.ENCHANTMENT) {
            if (e.getId() >= 230) CustomEnchant.unregister(e);
        }
    }

    /**
     * Null until onEnable has run.
     */
    public static PrisonMine getInstance() {
        return instance;
    }
}
