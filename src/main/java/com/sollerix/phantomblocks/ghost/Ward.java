package com.sollerix.phantomblocks.ghost;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

/**
 * Ownership seals on blocks. The actual storage is plugged in through answeredBy and
 * writtenBy; until then every block is unowned and writes are ignored.
 */
public final class Ward {
	public static final int SHADE = 0xFFD0D0D0;

	@FunctionalInterface
	public interface Lookup {
		@Nullable UUID owner(BlockGetter level, BlockPos pos);
	}

	@FunctionalInterface
	public interface Setter {
		void set(Level level, BlockPos pos, @Nullable UUID owner);
	}

	/**
	 * Until the answeredBy and writtenBy hooks are set, every lookup returns no owner and every
	 * write is dropped.
	 */
	private static Lookup lookup = (level, pos) -> null;
	private static Setter setter = (level, pos, owner) -> {};

	private Ward() {}

	public static void answeredBy(Lookup answer) { lookup = answer; }

	public static void writtenBy(Setter answer) { setter = answer; }

	/** The owner of the seal at pos, or null when the block is not sealed. */
	public static @Nullable UUID owner(BlockGetter level, BlockPos pos) {
		return lookup.owner(level, pos);
	}

	public static boolean sealed(BlockGetter level, BlockPos pos) {
		return owner(level, pos) != null;
	}

	public static void set(Level level, BlockPos pos, @Nullable UUID owner) {
		setter.set(level, pos, owner);
	}

	/** Whether a block may carry a seal: it must not be air and must have a collision shape. */
	public static boolean canBeSealed(BlockGetter level, BlockPos pos, BlockState state) {
		// Air is tested first because it is cheaper. Blocks without a collision shape, such as
		// many plants, cannot be sealed.
		return !state.isAir() && !state.getCollisionShape(level, pos).isEmpty();
	}
}
