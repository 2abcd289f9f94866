package com.sollerix.phantomblocks.ghost;

import net.minecraft.util.ARGB;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * The veil. A veiled block draws as see-through, by how thick the veil is:
 *
 * <pre>
 *   veil=0  a solid, ordinary block.
 *   1..5    increasingly faded.
 * </pre>
 */
public final class Veil {
	/** The property's name. */
	public static final String NAME = "veil";

	/**
	 * How much of a block to show at each level, as percent of opaque. Level zero is a real block.
	 */
	private static final int[] VISIBILITY = {100, 75, 50, 25, 5, 0};

	/** How thick the veil is at the top of its range. */
	public static final int MAX = VISIBILITY.length - 1;

	/** How thick you're allowed to make it without op. */
	public static final int MAX_WITHOUT_OP = 3;

	/** The property on the fadeable blocks. */
	public static final IntegerProperty VEIL = IntegerProperty.create(NAME, 0, MAX);

	/**
	 * How much of the fade's visibility is kept when a shader pack is in use, as a share of
	 * {@link #VISIBILITY}, for all but the faintest level.
	 */
	private static final float SHADER_EXTRA_FADE = 0.85f;

	/** The faintest a shader is allowed to make the faintest levels, as a fraction of opaque. */
	private static final float FAINTEST_UNDER_SHADERS = 0.12f;

	private Veil() {
	}

	/** Whether this block has a veil to fade. */
	public static boolean supports(BlockState state) {
		return state.hasProperty(VEIL);
	}

	/** The veil's level; a block without the property reads as 0. */
	public static int level(BlockState state) {
		return state.getValueOrElse(VEIL, 0);
	}

	/**
	 * The block, at this veil, clamped to the valid range. A block without the property is returned
	 * unchanged.
	 */
	public static BlockState withLevel(BlockState state, int level) {
		// This clamps rather than throws: a level of 9 becomes veil=5, and -2 becomes veil=0.
		return state.hasProperty(VEIL) ? state.setValue(VEIL, Math.clamp(level, 0, MAX)) : state;
	}

	/** Whether the block is faded at all. */
	public static boolean isFaded(BlockState state) {
		return level(state) > 0;
	}

	/** How visible the veil is at this level, as percent of opaque. */
	public static int visibility(int level) {
		// Clamping keeps out-of-range levels from indexing past the table.
		return VISIBILITY[Math.clamp(level, 0, MAX)];
	}

	/**
	 * What a faded block is actually drawn at, as a fraction of opaque: {@link #visibility},
	 * adjusted when shaders are in use.
	 *
	 * @see #SHADER_EXTRA_FADE
	 */
	public static float drawnAt(int level) {
		int percent = visibility(level);
		// The top level stays fully invisible even under shaders, because the floor is never
		// applied to it.
		if (percent == 0) return 0f;

		float fraction = percent / 100f;
		if (!Shaders.inUse()) return fraction;

		// The faintest visible level is held above a floor; the others are scaled.
		if (level >= 4) return Math.max(fraction, FAINTEST_UNDER_SHADERS);

		// Level 1 becomes 0.75 × 0.85 = 0.6375. Level 4 skips this step and becomes max(0.05,
		// 0.12) = 0.12.
		return fraction * SHADER_EXTRA_FADE;
	}

	/** {@link #drawnAt}, as an alpha from 0 to 255. */
	public static int alpha(int level) {
		// Without shaders, level 1 gives 0.75 × 255 = 191.25, which rounds to 191. Level 4 gives
		// 12.75, which rounds to 13.
		return Math.round(drawnAt(level) * 255f);
	}

	/** The tint the texture is drawn under: white, at the level's alpha. */
	public static int fadeColor(int level) {
		// White leaves the texture's own colours unchanged, so only the alpha varies.
		return ARGB.color(alpha(level), 255, 255, 255);
	}
}
