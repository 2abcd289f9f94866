package com.sollerix.phantomblocks.mixin;

import com.sollerix.phantomblocks.ghost.Camo;
import com.sollerix.phantomblocks.ghost.VeilTrace;
import com.sollerix.phantomblocks.ghost.VeiledBlocks;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Makes break effects on the client look like the block that a camo block imitates.
 */
@Mixin(ClientLevel.class)
public abstract class ClientLevelMixin {
	/**
	 * Replacing the argument at HEAD makes every break effect in the method use the imitated
	 * state.
	 */
	@ModifyVariable(method = "addDestroyBlockEffect", at = @At("HEAD"), argsOnly = true)
	private BlockState phantom$breakAsTheBlockCopied(BlockState state, BlockPos pos) {
		BlockState imitated = Camo.imitatedState((ClientLevel) (Object) this, pos, state);
		// When nothing is imitated, the real state's effects are used.
		if (imitated == null) {
			return state;
		}
		// Both block names are recorded before the swap.
		VeilTrace.brokeInto(String.valueOf(state.getBlock()), String.valueOf(imitated.getBlock()));
		return imitated;
	}

	/** A new level starts with no faded blocks remembered. */
	@Inject(method = "<init>", at = @At("RETURN"))
	private void phantom$forgetFadedBlocks(CallbackInfo ci) {
		VeiledBlocks.clear();
	}

	/** A block change from the server makes the client look at its section again. */
	@Inject(method = "setServerVerifiedBlockState", at = @At("HEAD"))
	private void phantom$forgetFadedSection(BlockPos pos, BlockState state, int flags, CallbackInfo ci) {
		VeiledBlocks.invalidate(pos);
	}
}
