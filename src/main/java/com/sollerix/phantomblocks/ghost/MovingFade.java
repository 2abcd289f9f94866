package com.sollerix.phantomblocks.ghost;

/**
 * The veil level of a fade in progress, set between {@link #begin} and {@link #end}; 0 when none
 * is active.
 */
public final class MovingFade {
	/**
	 * One shared slot: a second begin overwrites the first, and end resets it to 0.
	 */
	private static int level;

	private MovingFade() {
	}

	public static void begin(int veilLevel) {
		level = veilLevel;
	}

	public static void end() {
		level = 0;
	}

	public static int level() {
		return level;
	}

	public static boolean active() {
		// Negative levels count as inactive.
		return level > 0;
	}
}
