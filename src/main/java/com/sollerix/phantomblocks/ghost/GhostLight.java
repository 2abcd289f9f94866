package com.sollerix.phantomblocks.ghost;

import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.LightCoordsUtil;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Light for faces and entities next to or inside ghost blocks: sampled from the nearest non-ghost
 * block along each direction, with a minimum block light.
 */
public final class GhostLight {
	/**
	 * If all six steps in a direction are ghosts, that direction adds nothing.
	 */
	private static final int MAX_GHOSTS = 6;
	/**
	 * Block light cannot exceed 15, so without a shader pack face block light is always 15.
	 */
	private static final int FLOOR = 15;
	// Lower minimum for faces while a shader pack is in use.
	private static final int FLOOR_WITH_SHADERS = 10;
	private static final int ENTITY_FLOOR = 15;
	/**
	 * Both entity floors are 15, so shaders do not change the entity result.
	 */
	private static final int ENTITY_FLOOR_WITH_SHADERS = 15;

	/** Returned when there is nothing to change. */
	public static final int UNCHANGED = -1;

	private GhostLight() {
	}

	/**
	 * Packed light for the face of {@code pos} that looks into a ghost: from the ghost, each
	 * direction is walked up to {@link #MAX_GHOSTS} steps to the first non-ghost block, and the
	 * brightest block and sky light found is used, block light at least the floor.
	 * {@link #UNCHANGED} if the level has no light, the neighbour is no ghost, the block is faded
	 * or its face is not sturdy.
	 */
	public static int throughGhosts(BlockGetter level, BlockPos pos, Direction face) {
		// getBrightness needs a BlockAndTintGetter, so a plain BlockGetter gets UNCHANGED.
		if (!(level instanceof BlockAndTintGetter lighting)) return UNCHANGED;
		BlockPos neighbour = pos.relative(face);
		if (!Ghost.isGhost(level.getBlockState(neighbour))) return UNCHANGED;
		BlockState state = level.getBlockState(pos);
		if (Veil.isFaded(state) || !state.isFaceSturdy(level, pos, face)) return UNCHANGED;

		int block = 0;
		int sky = 0;
		BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
		for (Direction direction : Direction.values()) {
			// Each direction restarts at the ghost neighbour. The walk back toward pos may sample
			// pos itself, and the max keeps a dark pos from lowering the result.
			cursor.set(neighbour);
			for (int step = 0; step < MAX_GHOSTS; step++) {
				cursor.move(direction);
				if (!Ghost.isGhost(level.getBlockState(cursor))) {
					// The result is the brightest found over all directions, not an average.
					block = Math.max(block, lighting.getBrightness(LightLayer.BLOCK, cursor));
					sky = Math.max(sky, lighting.getBrightness(LightLayer.SKY, cursor));
					break;
				}
			}
		}
		// Only block light is raised to the floor. With shaders, block 4 and sky 12 give pack(10,
		// 12).
		return LightCoordsUtil.pack(Math.max(block, faceFloor()), sky);
	}

	private static int faceFloor() {
		return Shaders.inUse() ? FLOOR_WITH_SHADERS : FLOOR;
	}

	private static int entityFloor() {
		return Shaders.inUse() ? ENTITY_FLOOR_WITH_SHADERS : ENTITY_FLOOR;
	}

	/**
	 * The brighter of two packed-light words, taken separately for the block part (low 16 bits)
	 * and the sky part (high 16 bits).
	 */
	public static int brighterOf(int now, int carried) {
		// The parts are compared independently, so block can come from one word and sky from the
		// other.
		int block = Math.max(now & 0xFFFF, carried & 0xFFFF);
		int sky = Math.max(now >>> 16, carried >>> 16);
		return block | sky << 16;
	}

	/**
	 * Packed light for an entity inside a ghost, sampled like {@link #throughGhosts} around the
	 * eyes. Returns {@code vanilla} unchanged when there is no entity or it is not inside a ghost.
	 */
	public static int forEntity(Entity entity, int vanilla) {
		if (entity == null) return vanilla;
		if (!GhostCamera.isInside(entity)) {
			VeilTrace.outsideGhost();
			return vanilla;
		}
		Level level = entity.level();
		// Unlike throughGhosts, the eye block's own light is the starting value.
		BlockPos eyes = BlockPos.containing(entity.getEyePosition());
		int block = level.getBrightness(LightLayer.BLOCK, eyes);
		int sky = level.getBrightness(LightLayer.SKY, eyes);
		for (Direction direction : Direction.values()) {
			BlockPos cursor = eyes;
			for (int step = 0; step < MAX_GHOSTS; step++) {
				// This walk makes at most 36 immutable positions per call.
				cursor = cursor.relative(direction);
				if (!Ghost.isGhost(level.getBlockState(cursor))) {
					block = Math.max(block, level.getBrightness(LightLayer.BLOCK, cursor));
					sky = Math.max(sky, level.getBrightness(LightLayer.SKY, cursor));
					break;
				}
			}
		}
		int result = LightCoordsUtil.pack(Math.max(block, entityFloor()), sky);
		// Only the inside case is traced.
		VeilTrace.litInsideGhost(vanilla, result);
		return result;
	}
}
