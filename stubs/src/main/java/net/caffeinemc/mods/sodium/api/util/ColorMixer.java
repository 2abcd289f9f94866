// Stand-in for Sodium's ColorMixer (not the real code): mixes ARGB colours.
package net.caffeinemc.mods.sodium.api.util;

public final class ColorMixer {
    private ColorMixer() {
    }

    /** Each channel of a times the same channel of b, over 255. */
    public static int mulComponentWise(int a, int b) {
        int color = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int channel = (a >>> shift & 0xFF) * (b >>> shift & 0xFF) / 255;
            color |= channel << shift;
        }
        return color;
    }
}
