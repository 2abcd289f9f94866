package com.sollerix.phantomblocks.mixin;

import com.sollerix.phantomblocks.ghost.PhantomState;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Keeps faces visible where a veiled or ghost block would otherwise have them culled by its
 * neighbour.
 */
@Mixin(value = Block.class, priority = 3000)
public abstract class BlockFaceCullingMixin {
	@Inject(method = "shouldRenderFace(Lnet/minecraft/world/level/block/state/BlockState;"
			+ "Lnet/minecraft/world/level/block/state/BlockState;"
			+ "Lnet/minecraft/core/Direction;)Z", at = @At("HEAD"), cancellable = true)
	private static void phantom$showFacesHiddenByGhosts(BlockState state, BlockState neighborState,
			Direction direction, CallbackInfoReturnable<Boolean> cir) {
		PhantomState self = (PhantomState) state;
		PhantomState neighbor = (PhantomState) neighborState;

		// Someone on the boundary can see through, so the vanilla answer may be wrong.
		boolean seeThroughBoundary = self.phantomBlocks$veil() > 0 || neighbor.phantomBlocks$veil() > 0
				|| self.phantomBlocks$isGhost() != neighbor.phantomBlocks$isGhost();
		// Two non-ghost, unveiled neighbours keep the vanilla culling.
		if (!seeThroughBoundary) {
			return;
		}

		// If neither block occludes by default, the vanilla answer is left alone.
		if (!phantom$solidToBeginWith(state) && !phantom$solidToBeginWith(neighborState)) {
			return;
		}
		// This only ever forces a face shown; it never hides one that vanilla would draw.
		cir.setReturnValue(true);
	}

	/** Whether the block's default state occludes. */
	@Unique
	private static boolean phantom$solidToBeginWith(BlockState state) {
		// Uses the default state, so a block whose current state stops occluding still counts by
		// its default.
		return state.getBlock().defaultBlockState().canOcclude();
	}
}
