// Stand-in for the Bukkit API's Command (Minecraft 1.8.8).
package org.bukkit.command;

public abstract class Command {
    private final String name;
    private String usageMessage;

    protected Command(String name) {
        this.name = name;
        this.usageMessage = "/" + name;
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

    public String getName() {
        return name;
    }

    public String getUsage() {
        return usageMessage;
    }

    public Command setUsage(String usage) {
        // Keeps null as given, while the real class stores "" for null.
        this.usageMessage = usage;
        return this;
    }
}
