// Stand-in for net.minecraft.server's PacketPlayOutBlockBreakAnimation (Minecraft 1.8.8): the crack
// stage (0 to 9) shown on a block.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutBlockBreakAnimation implements Packet {
    public final int a;
    public final BlockPosition b;
    public final int c;

    public PacketPlayOutBlockBreakAnimation(int breakerId, BlockPosition position, int stage) {
        this.a = breakerId;
        this.b = position;
        this.c = stage;
    }
}
