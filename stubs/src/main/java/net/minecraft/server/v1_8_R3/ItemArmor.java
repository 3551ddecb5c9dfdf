// Stand-in for net.minecraft.server's ItemArmor (Minecraft 1.8.8): the item of a piece of armour.
package net.minecraft.server.v1_8_R3;

public class ItemArmor extends Item {
}
