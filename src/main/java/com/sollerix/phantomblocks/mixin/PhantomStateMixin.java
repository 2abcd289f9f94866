package com.sollerix.phantomblocks.mixin;

import com.sollerix.phantomblocks.ghost.CamoLight;
import com.sollerix.phantomblocks.ghost.Ghost;
import com.sollerix.phantomblocks.ghost.Glow;
import com.sollerix.phantomblocks.ghost.PhantomState;
import com.sollerix.phantomblocks.ghost.Veil;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** Makes every block state a PhantomState, read from its own properties, and lets those properties act. */
@Mixin(BlockBehaviour.BlockStateBase.class)
public abstract class PhantomStateMixin implements PhantomState {

   @Override
   public boolean phantomBlocks$isGhost() {
      return Ghost.isGhost((BlockState) (Object) this);
   }

   @Override
   public int phantomBlocks$veil() {
      return Veil.level((BlockState) (Object) this);
   }

   /** A ghost has no collision, so entities stand inside it. */
   @ModifyReturnValue(method = "getCollisionShape(Lnet/minecraft/world/level/BlockGetter;Lnet/minecraft/core/BlockPos;)"
         + "Lnet/minecraft/world/phys/shapes/VoxelShape;", at = @At("RETURN"))
   private VoxelShape phantom$ghostsHaveNoCollision(VoxelShape shape) {
      return phantomBlocks$isGhost() ? Shapes.empty() : shape;
   }

   /** A camo emits the light of what it imitates, and a dimmed block what its glow level leaves. */
   @ModifyReturnValue(method = "getLightEmission", at = @At("RETURN"))
   private int phantom$emitThroughCamoAndGlow(int emission) {
      BlockState self = (BlockState) (Object) this;
      return Glow.dim(Math.max(emission, CamoLight.emission(self)), Glow.level(self));
   }
}
