// Stand-in for Minecraft's SlabType (not the real code): values of a block state property.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.util.StringRepresentable;

public enum SlabType implements StringRepresentable {
    TOP, BOTTOM, DOUBLE
}
