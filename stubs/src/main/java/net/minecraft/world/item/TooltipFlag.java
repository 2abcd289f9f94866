// Stand-in for Minecraft's TooltipFlag (not the real code): plain or advanced tooltips.
package net.minecraft.world.item;

public enum TooltipFlag {
    NORMAL
}
