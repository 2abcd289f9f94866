package com.sollerix.phantomblocks.mixin;

import com.sollerix.phantomblocks.ghost.PhantomRenderState;

import net.minecraft.client.renderer.entity.state.EntityRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/** The render-state side of the veil: stamped onto every entity when its state is extracted. */
@Mixin(EntityRenderState.class)
public class EntityRenderStateMixin implements PhantomRenderState {

   /**
    * 0 means no veil. It is rewritten on every extraction, so it follows the entity's current
    * level.
    */
   @Unique private int phantom$veil;

   @Override
   public int phantomBlocks$veil() {
      return this.phantom$veil;
   }

   @Override
   public void phantomBlocks$setVeil(int level) {
      this.phantom$veil = level;
   }
}
