// Stand-in for net.minecraft.server's PacketPlayOutChat (Minecraft 1.8.8): a chat text; type 2 shows
// it in the action bar.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutChat implements Packet {
    public final IChatBaseComponent a;
    public final byte b;

    public PacketPlayOutChat(IChatBaseComponent component, byte type) {
        this.a = component;
        this.b = type;
    }
}
