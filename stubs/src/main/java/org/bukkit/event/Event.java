// Stand-in for the Bukkit API's Event (Minecraft 1.8.8).
package org.bukkit.event;

public abstract class Event {
}
