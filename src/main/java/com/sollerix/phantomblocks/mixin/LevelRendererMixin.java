/*
 * After block entities are submitted each frame, draws partly veiled blocks near the camera as
 * translucent block models, but only while Shaders reports that the terrain shader drops alpha.
 * Each frame first compares that answer with the one the chunk mesh was last built for, and
 * invalidates the compiled geometry when it changed. For each veiled position from VeiledBlocks,
 * the block's model parts, tints and light are submitted at a camera-relative pose between
 * MovingFade begin and end. The number of blocks submitted is then passed to VeilTrace.
 */
package com.sollerix.phantomblocks.mixin;

import com.sollerix.phantomblocks.block.CamoBlock;
import com.sollerix.phantomblocks.ghost.MovingFade;
import com.sollerix.phantomblocks.ghost.Shaders;
import com.sollerix.phantomblocks.ghost.Veil;
import com.sollerix.phantomblocks.ghost.VeilTrace;
import com.sollerix.phantomblocks.ghost.VeiledBlocks;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.LevelRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.core.BlockPos;
import net.minecraft.util.LightCoordsUtil;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Submits partly veiled blocks near the camera as translucent block models. */
@Mixin(LevelRenderer.class)
public abstract class LevelRendererMixin {

   @Inject(method = "submitBlockEntities", at = @At("TAIL"))
   private void phantom$submitFadedBlocks(PoseStack poseStack, LevelRenderState levelRenderState, SubmitNodeCollector collector, CallbackInfo ci) {
      // Only drawn here while the terrain shader eats alpha.
      boolean eatsAlpha = Shaders.eatsTerrainAlpha();
      // This runs before the early return, so switching the shader mode off also triggers a
      // rebuild.
      phantom$keepTheMeshInStep(eatsAlpha);
      if (!eatsAlpha) {
         return;
      }

      ClientLevel level = Minecraft.getInstance().level;
      if (level == null) {
         return;
      }
      Vec3 camera = levelRenderState.cameraRenderState.pos;
      // A one-element array is used because the lambda cannot change a local int.
      int[] submitted = {0};
      VeiledBlocks.forEachNear(level, BlockPos.containing(camera), pos -> {
         BlockState state = level.getBlockState(pos);
         // Camo blocks are left out of this pass whatever their veil.
         if (state.getBlock() instanceof CamoBlock) {
            return;
         }
         int veil = Veil.level(state);
         // Level 0 is an unveiled block, and Veil.MAX or above is fully hidden. Only the levels in
         // between, 1 to MAX - 1, are faded here.
         if (veil <= 0 || veil >= Veil.MAX) {
            return;
         }
         BlockStateModel model = Minecraft.getInstance().getModelManager().getBlockStateModelSet().get(state);
         List<BlockStateModelPart> parts = new ArrayList<>();
         // Seeding with the state's seed for this position makes models with random variants pick
         // the same parts every frame.
         model.collectParts(RandomSource.create(state.getSeed(pos)), parts);
         // A model with no parts draws nothing, so it is neither submitted nor counted.
         if (parts.isEmpty()) {
            return;
         }
         poseStack.pushPose();
         // Translating by the block position minus the camera position places the model relative
         // to the camera.
         poseStack.translate(pos.getX() - camera.x(), pos.getY() - camera.y(), pos.getZ() - camera.z());
         // MovingFade wraps only this one submission, so this block's veil level does not affect
         // anything submitted after it.
         MovingFade.begin(veil);
         collector.submitBlockModel(
            poseStack, RenderTypes.entityTranslucent(TextureAtlas.LOCATION_BLOCKS),
            parts, phantom$tintsOf(level, pos, state),
            LightCoordsUtil.getLightCoords(level, pos), OverlayTexture.NO_OVERLAY, 0);
         MovingFade.end();
         poseStack.popPose();
         submitted[0]++;
      });
      VeilTrace.collected(submitted[0]);
   }

   /**
    * Shared empty result for untinted blocks, so no new array is made for each of them.
    */
   @Unique private static final int[] PHANTOM_NO_TINTS = new int[0];

   /** The block's tint colour for each tint layer at this position. */
   @Unique
   private static int[] phantom$tintsOf(ClientLevel level, BlockPos pos, BlockState state) {
      // Produces one colour per tint source, in the order getTintSources returns, computed from
      // the world at this position.
      List<BlockTintSource> sources = Minecraft.getInstance().getBlockColors().getTintSources(state);
      if (sources.isEmpty()) {
         return PHANTOM_NO_TINTS;
      }
      int[] tints = new int[sources.size()];
      for (int layer = 0; layer < tints.length; layer++) {
         tints[layer] = sources.get(layer).colorInWorld(state, level, pos);
      }
      return tints;
   }

   /** Which way the chunk mesh was last built, so it is rebuilt exactly when the answer changes. */
   @Unique private static boolean phantom$meshBuiltFor;

   @Unique
   private static void phantom$keepTheMeshInStep(boolean eatsAlpha) {
      // The flag starts false, so the first frame with an alpha-eating shader rebuilds the mesh,
      // and later frames with the same answer do nothing.
      if (eatsAlpha == phantom$meshBuiltFor) {
         return;
      }
      phantom$meshBuiltFor = eatsAlpha;
      Minecraft client = Minecraft.getInstance();
      // Geometry is invalidated only when both the renderer and a level exist.
      if (client.levelRenderer != null && client.level != null) {
         client.levelRenderer.invalidateCompiledGeometry(client.level, client.options, client.gameRenderer.mainCamera(), client.getBlockColors());
      }
   }
}
