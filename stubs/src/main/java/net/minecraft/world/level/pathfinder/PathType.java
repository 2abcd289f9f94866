// Stand-in for Minecraft's PathType (not the real code): how a mob may use a cell.
package net.minecraft.world.level.pathfinder;

public enum PathType {
    BLOCKED, OPEN, WALKABLE, DANGER_FIRE, LAVA, WATER
}
