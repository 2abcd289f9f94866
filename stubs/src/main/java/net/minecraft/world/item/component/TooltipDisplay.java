// Stand-in for Minecraft's TooltipDisplay (not the real code): which tooltip parts show; here, all.
package net.minecraft.world.item.component;

public record TooltipDisplay() {
    public static final TooltipDisplay DEFAULT = new TooltipDisplay();
}
