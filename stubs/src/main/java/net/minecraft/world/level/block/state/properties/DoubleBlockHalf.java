// Stand-in for Minecraft's DoubleBlockHalf (not the real code): values of a block state property.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.util.StringRepresentable;

public enum DoubleBlockHalf implements StringRepresentable {
    UPPER, LOWER
}
