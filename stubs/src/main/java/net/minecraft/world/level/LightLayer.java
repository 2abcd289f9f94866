// Stand-in for Minecraft's LightLayer (not the real code): sky light or block light.
package net.minecraft.world.level;

public enum LightLayer {
    SKY, BLOCK
}
