package com.sollerix.phantomblocks.ghost;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * Hysteresis over the question "is the camera inside a ghost block?": once inside, the answer
 * stays true for a short hold after leaving, and values can be eased for a while after that.
 */
public final class GhostCamera {
	/**
	 * The 250 ms hold is restarted by every update(true).
	 */
	private static final long HOLD_NANOS = 250_000_000L;
	/** How long after the hold runs out values keep easing instead of snapping. */
	private static final long EASE_NANOS = 600_000_000L;
	/**
	 * At 60 fps the step is about 0.0167 s, so alpha = 1 - exp(-0.139), about 0.13. Each frame
	 * closes roughly 13% of the gap.
	 */
	private static final float TAU_SECONDS = 0.12F;

	private static long freeUntil;
	private static float eased;
	private static long lastFrame;

	private GhostCamera() {
	}

	/** Whether the camera is inside a ghost block right now, no hold applied. */
	public static boolean isInside(Entity camera) {
		if (camera == null) return false;
		Level level = camera.level();
		// Either the eye block or the feet block being a ghost counts as inside.
		return Ghost.isGhost(level.getBlockState(BlockPos.containing(camera.getEyePosition())))
				|| Ghost.isGhost(level.getBlockState(camera.blockPosition()));
	}

	/** Extends the hold while the camera is inside. */
	public static void update(boolean inside) {
		// Passing false leaves the hold to run out on its own.
		if (inside) freeUntil = System.nanoTime() + HOLD_NANOS;
	}

	/** Whether the camera is inside, or left recently enough that the hold still applies. */
	public static boolean free() {
		return System.nanoTime() < freeUntil;
	}

	/**
	 * Moves the eased value toward {@code target} with an exponential step whose time constant is
	 * fixed in seconds, so the speed does not depend on the frame rate. Outside the ease window
	 * the value snaps to {@code target}.
	 */
	public static float ease(float target) {
		long now = System.nanoTime();
		// The first call has no previous frame, so the step is 0 and the value snaps.
		float deltaSeconds = lastFrame == 0L ? 0F : (now - lastFrame) / 1_000_000_000F;
		lastFrame = now;
		// A non-positive or overlong frame step snaps instead of jumping along the curve.
		if (now >= freeUntil + EASE_NANOS || deltaSeconds <= 0F || deltaSeconds > 0.5F) {
			eased = target;
			return target;
		}
		float alpha = 1F - (float) Math.exp(-deltaSeconds / TAU_SECONDS);
		eased += (target - eased) * alpha;
		return eased;
	}
}
