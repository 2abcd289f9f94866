// Stand-in for Minecraft's TooltipDisplay (not the real code): which tooltip parts show.
package net.minecraft.world.item.component;

public record TooltipDisplay(boolean hideTooltip) {
    public static final TooltipDisplay DEFAULT = new TooltipDisplay(false);
}
