// Stand-in for the Bukkit API's Player (Minecraft 1.8.8).
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender {
    int getLevel();

    void setLevel(int level);

    void updateInventory();

    boolean isOnline();
}
