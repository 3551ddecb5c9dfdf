// Stand-in for the Bukkit API's CommandExecutor (Minecraft 1.8.8).
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
