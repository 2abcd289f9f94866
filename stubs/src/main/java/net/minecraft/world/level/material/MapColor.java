// Stand-in for Minecraft's MapColor (not the real code): the colour a block shows on a map.
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor NONE = new MapColor(0x000000);
    public static final MapColor GRASS = new MapColor(0x7FB238);
    public static final MapColor SAND = new MapColor(0xF7E9A3);
    public static final MapColor FIRE = new MapColor(0xFF0000);
    public static final MapColor METAL = new MapColor(0xA7A7A7);
    public static final MapColor DIRT = new MapColor(0x976D4D);
    public static final MapColor STONE = new MapColor(0x707070);
    public static final MapColor WATER = new MapColor(0x4040FF);
    public static final MapColor WOOD = new MapColor(0x8F7748);
    public static final MapColor QUARTZ = new MapColor(0xFFFCF5);
    public static final MapColor COLOR_RED = new MapColor(0x993333);
    public static final MapColor GOLD = new MapColor(0xFAEE4D);

    /**
     * Holds only the RGB value; Minecraft's MapColor also carries a numeric id used in map data.
     */
    public final int col;

    private MapColor(int col) {
        this.col = col;
    }
}
