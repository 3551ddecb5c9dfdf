// Stand-in for net.minecraft.server's PlayerConnection (Minecraft 1.8.8): keeps what is sent to the player.
package net.minecraft.server.v1_8_R3;

import java.util.ArrayList;
import java.util.List;

public class PlayerConnection {
    public final List<Packet> sentPackets = new ArrayList<>();

    public void sendPacket(Packet packet) {
        sentPackets.add(packet);
    }
}
