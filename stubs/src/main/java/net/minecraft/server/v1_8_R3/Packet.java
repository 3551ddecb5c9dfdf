// Stand-in for net.minecraft.server's Packet (Minecraft 1.8.8): what the server sends a client.
package net.minecraft.server.v1_8_R3;

public interface Packet {
}
