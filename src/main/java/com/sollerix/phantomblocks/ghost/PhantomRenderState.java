package com.sollerix.phantomblocks.ghost;

/**
 * The veil level carried on a render state.
 */
public interface PhantomRenderState {
	/**
	 * Nothing here enforces a range for the level.
	 */
	int phantomBlocks$veil();

	void phantomBlocks$setVeil(int level);
}
