package com.sollerix.phantomblocks.ghost;

import java.util.function.BooleanSupplier;

/**
 * Questions about shader packs, answered by suppliers installed from elsewhere. Until then both
 * answer false.
 */
public final class Shaders {
	/**
	 * Until installed, both questions answer false.
	 */
	private static BooleanSupplier inUse = () -> false;
	private static BooleanSupplier eatsTerrainAlpha = () -> false;

	private Shaders() {
	}

	/** Installs the answer for {@link #inUse}. */
	public static void answeredBy(BooleanSupplier shadersInUse) {
		// Each supplier is installed separately, so installing one leaves the other at false.
		inUse = shadersInUse;
	}

	public static boolean inUse() {
		// The supplier is asked on every call, so the answer can change while running.
		return inUse.getAsBoolean();
	}

	/** Installs the answer for {@link #eatsTerrainAlpha}: whether the pipeline drops terrain alpha. */
	public static void terrainAlphaAnsweredBy(BooleanSupplier eatsAlpha) {
		eatsTerrainAlpha = eatsAlpha;
	}

	public static boolean eatsTerrainAlpha() {
		return eatsTerrainAlpha.getAsBoolean();
	}
}
