// Stand-in for Minecraft's AttachFace (not the real code): values of a block state property.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.util.StringRepresentable;

public enum AttachFace implements StringRepresentable {
    FLOOR, WALL, CEILING
}
