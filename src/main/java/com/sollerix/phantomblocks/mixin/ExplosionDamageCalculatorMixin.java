/*
 * Makes blocks that Ward reports as sealed hold out against explosions. It does so at both points
 * where an explosion asks about a block: the resistance used to weaken the blast, and whether the
 * block is finally destroyed.
 */
package com.sollerix.phantomblocks.mixin;

import com.sollerix.phantomblocks.ghost.Ward;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.ExplosionDamageCalculator;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(ExplosionDamageCalculator.class)
public abstract class ExplosionDamageCalculatorMixin {

   /** Sealed blocks get a high blast resistance. */
   @ModifyReturnValue(method = "getBlockExplosionResistance", at = @At("RETURN"))
   private Optional<Float> phantom$sealedSoaksTheBlast(Optional<Float> resistance, Explosion explosion, BlockGetter level, BlockPos pos, BlockState state, FluidState fluid) {
      // Whenever the position is sealed, the vanilla value is replaced outright, including an
      // empty Optional.
      return Ward.sealed(level, pos) ? Optional.of(1200.0F) : resistance;
   }

   /** Sealed blocks are never destroyed by an explosion. */
   @ModifyReturnValue(method = "shouldBlockExplode", at = @At("RETURN"))
   private boolean phantom$sealedSurvivesTheBlast(boolean explodes, Explosion explosion, BlockGetter level, BlockPos pos, BlockState state, float power) {
      // This can only turn true into false: a block that vanilla spares is never made to explode.
      return explodes && !Ward.sealed(level, pos);
   }
}
