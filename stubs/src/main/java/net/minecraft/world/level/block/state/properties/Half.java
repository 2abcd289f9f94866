// Stand-in for Minecraft's Half (not the real code): values of a block state property.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.util.StringRepresentable;

public enum Half implements StringRepresentable {
    TOP, BOTTOM
}
