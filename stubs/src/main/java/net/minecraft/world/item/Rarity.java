// Stand-in for Minecraft's Rarity (not the real code): how rare an item reads.
package net.minecraft.world.item;

public enum Rarity {
    COMMON, RARE, EPIC
}
