/*
 * Hooks the entity renderer so phantom blocks change how entities are lit and drawn. Light is
 * passed through GhostLight both where the renderer asks for it and in the extracted state. During
 * extraction the entity's veil level is copied into the render state. Submit later brackets the
 * entity's draws with VeilFade begin and end using that copied level, so the fade follows the
 * state rather than the live entity. A veil at or above Veil.MAX also removes the shadow.
 */
package com.sollerix.phantomblocks.mixin;

import com.sollerix.phantomblocks.ghost.EntityVeil;
import com.sollerix.phantomblocks.ghost.GhostCamera;
import com.sollerix.phantomblocks.ghost.GhostLight;
import com.sollerix.phantomblocks.ghost.PhantomRenderState;
import com.sollerix.phantomblocks.ghost.Veil;
import com.sollerix.phantomblocks.ghost.VeilFade;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Adjusts entity lighting and render state for entities inside phantom blocks. */
@Mixin(EntityRenderer.class)
public abstract class EntityRendererMixin {

   @ModifyReturnValue(method = "getPackedLightCoords", at = @At("RETURN"))
   private int phantom$lightInsideGhosts(int original, Entity entity, float partialTicks) {
      return GhostLight.forEntity(entity, original);
   }

   /**
    * Carry the veil into the render state. Inside a ghost the name tag and score text are also
    * removed.
    */
   @Inject(method = "extractRenderState", at = @At("TAIL"))
   private void phantom$carryVeil(Entity entity, EntityRenderState state, float partialTicks, CallbackInfo ci) {
      ((PhantomRenderState) state).phantomBlocks$setVeil(EntityVeil.level(entity));
      // The state's light is adjusted as well, so code reading state.lightCoords sees the
      // ghost-adjusted value, not only callers of getPackedLightCoords.
      state.lightCoords = GhostLight.forEntity(entity, state.lightCoords);
      if (GhostCamera.isInside(entity)) {
         state.nameTag = null;
         state.scoreText = null;
      }
   }

   /** A fully veiled entity casts no shadow. */
   @Inject(method = "finalizeRenderState", at = @At("TAIL"))
   private void phantom$dropShadowOfTheInvisible(Entity entity, EntityRenderState state, CallbackInfo ci) {
      // Both the radius and the gathered pieces are cleared, so no shadow is drawn from either.
      if (EntityVeil.level(entity) >= Veil.MAX) {
         state.shadowRadius = 0.0F;
         state.shadowPieces.clear();
      }
   }

   /** The veil carried into the state fades everything the entity submits, and nothing after. */
   @Inject(method = "submit", at = @At("HEAD"))
   private void phantom$beginFade(EntityRenderState state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera, CallbackInfo ci) {
      // Reads the level stored at extraction rather than the entity, because submit only receives
      // the state.
      VeilFade.begin(((PhantomRenderState) state).phantomBlocks$veil());
   }

   @Inject(method = "submit", at = @At("RETURN"))
   private void phantom$endFade(EntityRenderState state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera, CallbackInfo ci) {
      // A RETURN injection runs before every return of submit, so the fade opened at HEAD is
      // closed on each normal exit and does not carry over to later entities.
      VeilFade.end();
   }
}
