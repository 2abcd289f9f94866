/*
 * Wraps the value vanilla `isPushable` computes and adds one more condition at each of its
 * returns. Only the level and position are consulted, so the block state, direction and break flag
 * do not affect the extra check.
 */
package com.sollerix.phantomblocks.mixin;

import com.sollerix.phantomblocks.ghost.Ward;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.piston.PistonBaseBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Pistons do not budge sealed blocks: {@code isPushable} reports false for any position
 * that is sealed.
 */
@Mixin(PistonBaseBlock.class)
public abstract class PistonBaseBlockMixin {

    @ModifyReturnValue(method = "isPushable", at = @At("RETURN"))
    private static boolean phantom$sealedDoesNotBudge(
            boolean pushable,
            BlockState state, Level level, BlockPos pos, Direction direction,
            boolean canBreak, Direction motionDir) {
        // Short-circuit order means `Ward.sealed` runs only when vanilla already said yes, and a
        // vanilla false is never turned into true.
        return pushable && !Ward.sealed(level, pos);
    }
}
