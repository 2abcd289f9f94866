/*
 * Hooks block entity rendering in two steps. During extraction, tryExtractRenderState's result is
 * tagged with the block's veil level through PhantomRenderState, or dropped when the block is
 * fully veiled. During submit, VeilFade.begin is called at entry with the stored level and
 * VeilFade.end at return, so the fade wraps exactly what that state submits. The level must travel
 * on the render state because submit receives only the state, never the block entity.
 */
package com.sollerix.phantomblocks.mixin;

import com.sollerix.phantomblocks.ghost.PhantomRenderState;
import com.sollerix.phantomblocks.ghost.Veil;
import com.sollerix.phantomblocks.ghost.VeilFade;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Carries a block's veil into its block entity render state and fades the rendering to match. */
@Mixin(BlockEntityRenderDispatcher.class)
public abstract class BlockEntityRenderDispatcherMixin {
	@ModifyReturnValue(method = "tryExtractRenderState", at = @At("RETURN"))
	private @Nullable BlockEntityRenderState phantom$carryVeil(
			@Nullable BlockEntityRenderState state, BlockEntity blockEntity, float partialTicks,
			ModelFeatureRenderer.CrumblingOverlay breakProgress, boolean isGloballyRendered) {
		// Vanilla found nothing to render; there is no state to tag.
		if (state == null) {
			return null;
		}
		// Fully veiled block entities are not rendered at all.
		int level = Veil.level(blockEntity.getBlockState());
		if (level >= Veil.MAX) {
			return null;
		}
		((PhantomRenderState) state).phantomBlocks$setVeil(level);
		return state;
	}

	@Inject(method = "submit", at = @At("HEAD"))
	private void phantom$beginFade(BlockEntityRenderState state, PoseStack poseStack,
			SubmitNodeCollector collector, CameraRenderState camera, CallbackInfo ci) {
		// A state that was never tagged reads 0, the field's default.
		VeilFade.begin(((PhantomRenderState) state).phantomBlocks$veil());
	}

	/**
	 * At RETURN, so the fade ends only after this state's rendering has been submitted.
	 */
	@Inject(method = "submit", at = @At("RETURN"))
	private void phantom$endFade(BlockEntityRenderState state, PoseStack poseStack,
			SubmitNodeCollector collector, CameraRenderState camera, CallbackInfo ci) {
		VeilFade.end();
	}
}
