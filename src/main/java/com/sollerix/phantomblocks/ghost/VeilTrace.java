package com.sollerix.phantomblocks.ghost;

import com.sollerix.phantomblocks.Constants;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;

/**
 * Diagnostic log lines for the veil, camouflage and ghost hooks, each written only the first time
 * (or, for camouflage, once per distinct combination up to a cap).
 */
public final class VeilTrace {
	private static final AtomicBoolean MESHED = new AtomicBoolean();
	private static final AtomicBoolean COLLECTED = new AtomicBoolean();
	private static final AtomicBoolean DREW = new AtomicBoolean();
	private static final AtomicBoolean LIT = new AtomicBoolean();
	private static final AtomicBoolean BROKE = new AtomicBoolean();
	private static final AtomicBoolean PATHED = new AtomicBoolean();
	private static final AtomicBoolean OUTSIDE = new AtomicBoolean();
	private static final AtomicBoolean DIMMED = new AtomicBoolean();

	/** Emissive faces seen so far; the line is written on the eighth. */
	private static final AtomicInteger EMISSIVE_FACES = new AtomicInteger();

	private static final AtomicBoolean CAMO_AO = new AtomicBoolean();
	private static final AtomicBoolean WALL_AO = new AtomicBoolean();
	private static volatile Object aoWantedFace;

	/** The logged camo's position, which wall faces are compared against. */
	private static volatile int aoWantedX;
	private static volatile int aoWantedY;
	private static volatile int aoWantedZ;

	/** Block, source and sprite combinations already logged. */
	private static final Set<String> CAMO_SEEN = ConcurrentHashMap.newKeySet();

	private VeilTrace() {
	}

	/** {@code block} is drawn copying {@code copying}, with this sprite and tint. */
	public static void camouflaged(Object block, Object copying, Object sprite, int tint) {
		// Once 64 combinations are held, nothing more is logged or added, which bounds the set's
		// size.
		if (CAMO_SEEN.size() >= 64) return; // stop after 64 distinct lines

		// The key leaves out the tint, so the same combination under another tint is not logged
		// again.
		if (CAMO_SEEN.add("" + block + "->" + copying + "/" + sprite)) {
			Constants.LOG.info("[camo] {} copying {} - sprite {} tint {}",
					block, copying, sprite, tint == -1 ? "none" : "%08X".formatted(tint));
		}
	}

	/** The light a block emits, before and after dimming. */
	public static void dimmedLight(String copying, int original, int corrected, int strength) {
		// compareAndSet lets exactly one caller log, even when callers race.
		if (DIMMED.compareAndSet(false, true)) {
			Constants.LOG.info("[light] {} emits {} -> {} at {}%", copying, original, corrected, strength);
		}
	}

	public static void emissiveFace(Object block, Object copying, Object face, int faceQuads) {
		// Only the eighth call logs, and the counter goes on climbing afterwards. The face and
		// quad count are that call's own, not a total.
		if (EMISSIVE_FACES.incrementAndGet() == 8) {
			Constants.LOG.info("[emissive] {} copying {} - drew {} quad(s) across 8 faces of {}",
					block, copying, faceQuads, face);
		}
	}

	public static void outsideGhost() {
		if (OUTSIDE.compareAndSet(false, true)) {
			Constants.LOG.info("[ghost] hook ran, entity reckoned not inside a ghost");
		}
	}

	/** The ambient occlusion corners given for one face of a camo block. */
	public static void camoShading(Object block, long camo, Object face, float[] corners) {
		// Only the first camo face is logged and remembered. Later camo faces are ignored.
		if (!CAMO_AO.compareAndSet(false, true)) return;
		Constants.LOG.info("[ao] camo {} at {} face {} corners {}", block, camo, face, corners(corners));

		// Remember where and which face, so a neighbouring wall's same face can be logged to compare.
		aoWantedFace = face;
		aoWantedY = BlockPos.getY(camo);
		aoWantedX = BlockPos.getX(camo);
		aoWantedZ = BlockPos.getZ(camo);
	}

	/** The same face on a block at the camo's height, at most one block away horizontally. */
	public static void wallShading(Object block, long wall, Object face, float[] corners) {
		// No wall is compared until a camo face has been logged, and it must be the same face.
		if (aoWantedFace == null || !aoWantedFace.equals(face)) return;

		// Diagonal neighbours and the camo's own column count. With the camo at (10, 64, 10), a
		// wall at (11, 64, 9) qualifies but one at (12, 64, 10) does not.
		if (BlockPos.getY(wall) != aoWantedY
				|| Math.abs(BlockPos.getX(wall) - aoWantedX) > 1
				|| Math.abs(BlockPos.getZ(wall) - aoWantedZ) > 1) {
			return;
		}
		// Only the first matching wall is logged.
		if (!WALL_AO.compareAndSet(false, true)) return;
		Constants.LOG.info("[ao] wall {} at {} face {} corners {}", block, wall, face, corners(corners));
	}

	private static String corners(float[] c) {
		// At least four corners are needed; any beyond four are ignored.
		return "%.3f %.3f %.3f %.3f".formatted(c[0], c[1], c[2], c[3]);
	}

	/** What the pathfinder was given for a position with a ghost in it, and what vanilla had said. */
	public static void pathedNearGhost(boolean mobHasIt, PathTypeReport report) {
		if (PATHED.compareAndSet(false, true)) {
			Constants.LOG.info("[mob] pathfinder asked about a ghost: mob reckoned {} - answered {} (vanilla said {})",
					mobHasIt ? "inside" : "outside", report.given(), report.vanilla());
		}
	}

	/** The path type vanilla gave, and the one given instead. */
	public record PathTypeReport(String vanilla, String given) {
	}

	/** What the block was, and what it broke into. */
	public static void brokeInto(String copying, String drops) {
		if (BROKE.compareAndSet(false, true)) {
			Constants.LOG.info("[camo] broke a {} into pieces of {}", copying, drops);
		}
	}

	public static void litInsideGhost(int vanilla, int seen) {
		if (LIT.compareAndSet(false, true)) {
			// Light is packed with block light in the low 16 bits and sky light in the high 16.
			// For example, 0x00F00050 reads as block 80 and sky 240.
			Constants.LOG.info("[ghost] inside a ghost: light was {} (block {} sky {}), corrected to {} (block {} sky {})",
					vanilla, vanilla & 0xffff, vanilla >>> 16, seen, seen & 0xffff, seen >>> 16);
		}
	}

	/** A veiled block was meshed at this level, with or without shaders in use. */
	public static void meshed(int level, boolean shaders) {
		if (MESHED.compareAndSet(false, true)) {
			Constants.LOG.info("[veil] meshed a block at level {}; shaders {} - {}",
					level, shaders ? "on" : "off",
					shaders ? "dropped from the mesh, expecting it to be drawn separately"
							: "faded in the mesh, which is the whole story");
		}
	}

	/** How many faded blocks near the camera were submitted. */
	public static void collected(int seen) {
		// A count of zero does not use up the one log line.
		if (seen > 0 && COLLECTED.compareAndSet(false, true)) {
			Constants.LOG.info("[veil] found {} faded block(s) near the camera and submitted them", seen);
		}
	}

	public static void drew(int veil, String renderType) {
		if (DREW.compareAndSet(false, true)) {
			Constants.LOG.info("[veil] drew a block at level {} through {}", veil, renderType);
		}
	}
}
