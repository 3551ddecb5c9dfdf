// Stand-in for the Bukkit API's CommandSender (Minecraft 1.8.8).
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    String getName();

    boolean isOp();
}
