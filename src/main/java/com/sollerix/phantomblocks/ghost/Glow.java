package com.sollerix.phantomblocks.ghost;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * The glow block state property: a level from 0 (full) to {@link #MAX} (spent) that dims the
 * block's light emission.
 */
public final class Glow {
	public static final String NAME = "glow";

	/** Percentage remaining at each level. */
	private static final int[] REMAINING = {100, 75, 50, 25, 0};
	/** Percentage of the light emission kept at each level. */
	private static final int[] SCALE = {100, 90, 75, 50, 0};

	/** The fully drained level. */
	public static final int MAX = REMAINING.length - 1;

	public static final IntegerProperty GLOW = IntegerProperty.create(NAME, 0, MAX);

	private Glow() {
	}

	public static boolean supports(BlockState state) {
		return state.hasProperty(GLOW);
	}

	public static int level(BlockState state) {
		// Without the property a state reads as level 0, full glow.
		return state.getValueOrElse(GLOW, 0);
	}

	public static BlockState withLevel(BlockState state, int level) {
		// Out-of-range levels are clamped, so 7 becomes 4.
		return state.hasProperty(GLOW) ? state.setValue(GLOW, Math.clamp(level, 0, MAX)) : state;
	}

	/** Percentage remaining at this level. */
	public static int remaining(int level) {
		return REMAINING[Math.clamp(level, 0, MAX)];
	}

	/** The light emission scaled for this level, traced when there was light to dim. */
	public static int dim(int emission, int level) {
		// Integer division truncates, so emission 15 gives 13 at level 1, 11 at level 2 and 7 at
		// level 3.
		int dimmed = emission * SCALE[Math.clamp(level, 0, MAX)] / 100;
		// The trace reports REMAINING, not SCALE: level 1 shows 75% while 90% of the emission is
		// kept.
		if (emission > 0) VeilTrace.dimmedLight("emission", emission, dimmed, remaining(level));
		return dimmed;
	}

	/** The light emission of this state at level 0. */
	public static int fullEmission(BlockState state) {
		// For states without the property this is just the state's current emission.
		return withLevel(state, 0).getLightEmission();
	}

	/** Whether this state carries the glow property and emits light at level 0. */
	public static boolean lit(BlockState state) {
		return supports(state) && fullEmission(state) > 0;
	}
}
