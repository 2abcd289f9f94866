// Stand-in for Minecraft's Orientation (not the real code): where a neighbour update came from;
// the stand-in game always passes null.
package net.minecraft.world.level.redstone;

public final class Orientation {
    private Orientation() {
    }
}
