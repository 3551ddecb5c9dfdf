// The stand-in server's start: java -jar stubs.jar <plugin jar or classes folder> <players...>, where a
// player named with a leading + is an op. Enables the plug-in, then runs each line of standard input,
// "<player> /<command> [args]", as that player's command, printing what each player is sent and what each
// holds. At the end of the input it disables the plug-in.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main {
    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        CraftServer server = new CraftServer();
        for (int i = 1; i < args.length; i++) {
            boolean op = args[i].startsWith("+");
            server.addPlayer(op ? args[i].substring(1) : args[i], op);
        }
        JavaPlugin plugin = server.loadPlugin(new File(args[0]));
        server.enablePlugin(plugin);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] parts = line.trim().split(" +", 2);
            CraftPlayer sender = server.players.get(parts[0]);
            if (sender == null || parts.length < 2 || !parts[1].startsWith("/")) {
                out.println("? expected \"<player> /<command> [args]\" with a player of the command line: " + line);
                continue;
            }
            out.println("> " + line);
            server.dispatchCommand(sender, parts[1].substring(1));
            for (CraftPlayer player : server.players.values()) {
                for (String message : player.messages) {
                    out.println("  " + player.getName() + " is sent: " + message);
                }
                player.messages.clear();
                for (int slot = 0; slot < 36; slot++) {
                    ItemStack stack = player.getInventory().getItem(slot);
                    if (stack == null || stack.getType() == Material.AIR) continue;
                    out.println("  " + player.getName() + " holds in slot " + slot + ": " + stack.getType() + " x " + stack.getAmount()
                            + ", name " + stack.getItemMeta().getDisplayName() + ", tags " + CraftItemStack.asNMSCopy(stack).getTag());
                }
            }
        }
        server.disablePlugin(plugin);
    }
}
