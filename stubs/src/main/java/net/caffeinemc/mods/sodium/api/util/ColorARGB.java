// Stand-in for Sodium's ColorARGB (not the real code): reads and writes the channels of an ARGB colour.
package net.caffeinemc.mods.sodium.api.util;

public final class ColorARGB {
    private ColorARGB() {
    }

    public static int unpackAlpha(int color) {
        return color >>> 24;
    }

    public static int withAlpha(int color, int alpha) {
        return (alpha & 0xFF) << 24 | color & 0xFFFFFF;
    }
}
