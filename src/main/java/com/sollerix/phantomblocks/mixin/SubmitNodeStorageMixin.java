package com.sollerix.phantomblocks.mixin;

import com.sollerix.phantomblocks.ghost.VeilFade;

import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.client.renderer.rendertype.RenderType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/** Models submitted while a veil fade is open (block entities, entities) are drawn faded. */
@Mixin(SubmitNodeStorage.class)
public abstract class SubmitNodeStorageMixin {

   @ModifyVariable(method = "submitModel", at = @At("HEAD"), argsOnly = true)
   private RenderType phantom$blendWhileFading(RenderType renderType) {
      return VeilFade.blending(renderType);
   }

   /** Ordinal 2 is the third int argument of submitModel, the tint colour. */
   @ModifyVariable(method = "submitModel", at = @At("HEAD"), argsOnly = true, ordinal = 2)
   private int phantom$tintWhileFading(int color) {
      return VeilFade.tint(color);
   }
}
