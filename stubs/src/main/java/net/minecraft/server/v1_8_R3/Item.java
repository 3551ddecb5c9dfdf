// Stand-in for net.minecraft.server's Item (Minecraft 1.8.8): the kind of an item.
package net.minecraft.server.v1_8_R3;

public class Item {
}
