// Stand-in for net.minecraft.server's ItemPickaxe (Minecraft 1.8.8): the item of a pickaxe.
package net.minecraft.server.v1_8_R3;

public class ItemPickaxe extends Item {
}
