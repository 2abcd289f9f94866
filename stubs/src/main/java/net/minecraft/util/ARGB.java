// Stand-in for Minecraft's ARGB (not the real code): only what the mod and the stand-in game use.
package net.minecraft.util;

/** Colours packed in an int as alpha, red, green, blue (8 bits each, alpha highest). */
public final class ARGB {
	private ARGB() {}

	public static int alpha(int color) {
		return color >>> 24;
	}

	public static int red(int color) {
		return color >> 16 & 0xFF;
	}

	public static int green(int color) {
		return color >> 8 & 0xFF;
	}

	public static int blue(int color) {
		return color & 0xFF;
	}

	public static int color(int alpha, int red, int green, int blue) {
		return (alpha & 0xFF) << 24 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | blue & 0xFF;
	}

	public static int opaque(int color) {
		return color | 0xFF000000;
	}

	/** The colour with its alpha times factor, rounded to nearest and kept within 0..255. */
	public static int multiplyAlpha(int color, float factor) {
		return Math.clamp(Math.round(alpha(color) * factor), 0, 255) << 24 | color & 0xFFFFFF;
	}

	/** Each channel of a times the same channel of b, over 255. */
	public static int multiply(int a, int b) {
		return color(alpha(a) * alpha(b) / 255, red(a) * red(b) / 255, green(a) * green(b) / 255, blue(a) * blue(b) / 255);
	}
}
