package com.sollerix.phantomblocks.ghost;

/**
 * Whether a block state is a ghost, and its veil level.
 */
public interface PhantomState {
	/**
	 * Nothing here ties this answer to the ghost block state property.
	 */
	boolean phantomBlocks$isGhost();

	/** The veil level of this state. */
	int phantomBlocks$veil();
}
