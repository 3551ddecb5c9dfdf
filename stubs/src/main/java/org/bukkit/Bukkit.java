// Stand-in for the Bukkit API of a Minecraft 1.8.8 server: the static entry point, handing on to the stand-in server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static CraftServer server;

    private Bukkit() {
    }

    public static void setServer(CraftServer server) {
        Bukkit.server = server;
    }

    public static PluginManager getPluginManager() {
        return server.pluginManager;
    }

    public static BukkitScheduler getScheduler() {
        return server.scheduler;
    }

    public static Player getPlayer(String name) {
        return server.getPlayer(name);
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        // Unlike Bukkit's read-only view, this one allows removal.
        return server.players.values();
    }

    public static int broadcastMessage(String message) {
        return server.broadcastMessage(message);
    }
}
