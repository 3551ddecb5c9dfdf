// Stand-in for net.minecraft.server's BlockPosition (Minecraft 1.8.8).
package net.minecraft.server.v1_8_R3;

public class BlockPosition {
    public final int x;
    public final int y;
    public final int z;

    public BlockPosition(double x, double y, double z) {
        this.x = (int) Math.floor(x);
        this.y = (int) Math.floor(y);
        this.z = (int) Math.floor(z);
    }
}
