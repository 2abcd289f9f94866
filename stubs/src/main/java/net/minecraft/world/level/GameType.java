// Stand-in for Minecraft's GameType (not the real code): survival or creative.
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL, CREATIVE
}
