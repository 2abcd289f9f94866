package com.sollerix.phantomblocks.mixin;

import com.sollerix.phantomblocks.block.CamoBlock;
import com.sollerix.phantomblocks.ghost.CamoFace;
import com.sollerix.phantomblocks.ghost.Ghost;
import com.sollerix.phantomblocks.ghost.GhostItems;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Placing: a camo block records the face it was placed against, and a ghost-marked item places a ghost. */
@Mixin(BlockItem.class)
public abstract class BlockItemMixin {

   /** Recorded before the state is worked out, so the camo's first look already prefers that face. */
   @Inject(method = "getPlacementState", at = @At("HEAD"))
   private void phantom$recordClickedFace(BlockPlaceContext context, CallbackInfoReturnable<BlockState> cir) {
      if (((BlockItem) (Object) this).getBlock() instanceof CamoBlock && !context.getLevel().isClientSide()) {
         // The face recorded points from the camo toward the block it was placed against.
         CamoFace.set(context.getLevel(), context.getClickedPos(), context.getClickedFace().getOpposite());
      }
   }

   @ModifyReturnValue(method = "getPlacementState", at = @At("RETURN"))
   private @Nullable BlockState phantom$placeGhostOfGhostItem(@Nullable BlockState state, BlockPlaceContext context) {
      return state != null && GhostItems.isGhost(context.getItemInHand()) ? Ghost.withGhost(state, true) : state;
   }
}
