// Stand-in for net.minecraft.server's ItemSword (Minecraft 1.8.8): the item of a sword.
package net.minecraft.server.v1_8_R3;

public class ItemSword extends Item {
}
