/*
 * Adds an int veil level to every BlockEntityRenderState, which the dispatcher mixin reaches by
 * casting to PhantomRenderState.
 */
package com.sollerix.phantomblocks.mixin;

import com.sollerix.phantomblocks.ghost.PhantomRenderState;

import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/** Stores the veil level on block entity render states. */
@Mixin(BlockEntityRenderState.class)
public class BlockEntityRenderStateMixin implements PhantomRenderState {
	/**
	 * Stays 0 until phantomBlocks$setVeil writes it.
	 */
	@Unique
	private int phantom$veil;

	@Override
	public int phantomBlocks$veil() {
		return this.phantom$veil;
	}

	@Override
	public void phantomBlocks$setVeil(int level) {
		this.phantom$veil = level;
	}
}
