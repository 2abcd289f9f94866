package com.sollerix.phantomblocks.mixin;

import com.sollerix.phantomblocks.ghost.Veil;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.client.renderer.block.FluidRenderer;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.core.BlockPos;
import net.minecraft.util.ARGB;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Water and lava poured into a phantom block fade with the rest of it. */
@Mixin(FluidRenderer.class)
public abstract class FluidRendererMixin {

   /**
    * Veil level of the block being tessellated, so every vertex of it can be faded. Sections are
    * built on several threads through this one renderer, so each thread keeps its own.
    */
   @Unique private static final ThreadLocal<Integer> phantom$veil = ThreadLocal.withInitial(() -> 0);

   /**
    * The field is read by every vertex() call during this tesselate, so it must be set at HEAD.
    */
   @Inject(method = "tesselate", at = @At("HEAD"))
   private void phantom$readVeil(BlockAndTintGetter level, BlockPos pos, FluidRenderer.Output output, BlockState blockState, FluidState fluidState, CallbackInfo ci) {
      phantom$veil.set(Veil.level(blockState));
   }

   @Inject(method = "tesselate", at = @At("RETURN"))
   private void phantom$clearVeil(BlockAndTintGetter level, BlockPos pos, FluidRenderer.Output output, BlockState blockState, FluidState fluidState, CallbackInfo ci) {
      // Reset so vertices emitted outside a veiled fluid are not faded.
      phantom$veil.set(0);
   }

   /** A veiled fluid is drawn on the translucent pass. */
   @ModifyExpressionValue(
      method = "tesselate",
      at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/block/FluidRenderer$Output;getBuilder(Lnet/minecraft/client/renderer/chunk/ChunkSectionLayer;)Lcom/mojang/blaze3d/vertex/VertexConsumer;")
   )
   private VertexConsumer phantom$fadeOnTheTranslucentPass(VertexConsumer original, BlockAndTintGetter level, BlockPos pos, FluidRenderer.Output output, BlockState blockState, FluidState fluidState) {
      // An unveiled fluid keeps its vanilla layer. Any veil forces the translucent builder so its
      // alpha blends.
      return phantom$veil.get() <= 0 ? original : output.getBuilder(ChunkSectionLayer.TRANSLUCENT);
   }

   /**
    * Ordinal 0 is the first int argument of vertex, the packed ARGB colour.
    */
   @ModifyVariable(method = "vertex", at = @At("HEAD"), argsOnly = true, ordinal = 0)
   private int phantom$fadeVertex(int color) {
      // Visibility is a percentage. At 40, an alpha of 255 becomes about 102.
      int veil = phantom$veil.get();
      return veil <= 0 ? color : ARGB.multiplyAlpha(color, Veil.visibility(veil) / 100.0F);
   }
}
