package com.sollerix.phantomblocks.ghost;

import net.minecraft.world.level.block.AirBlock;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * The ghost block state property and its helpers.
 */
public final class Ghost {
	public static final String NAME = "ghost";

	/** Whether the block is ghosted. */
	public static final BooleanProperty GHOST = BooleanProperty.create(NAME);

	private Ghost() {
	}

	/** Air, fluids and fire cannot carry the ghost property. */
	public static boolean canCarryGhost(Block block) {
		// instanceof also rejects subclasses of these three block types.
		return !(block instanceof AirBlock) && !(block instanceof LiquidBlock) && !(block instanceof BaseFireBlock);
	}

	/** Whether this state carries the {@code ghost} property at all. */
	public static boolean supports(BlockState state) {
		return state.hasProperty(GHOST);
	}

	public static boolean isGhost(BlockState state) {
		// A state without the property reads as not ghosted.
		return state.getValueOrElse(GHOST, false);
	}

	public static BlockState withGhost(BlockState state, boolean ghost) {
		// The guard lets callers pass any state. States without the property come back unchanged
		// instead of failing in setValue.
		return state.hasProperty(GHOST) ? state.setValue(GHOST, ghost) : state;
	}
}
