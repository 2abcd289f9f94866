/*
 * Before Jade's block accessor builder builds, swaps a CamoBlock's state for the state it
 * imitates, so Jade describes the imitated block.
 */
package com.sollerix.phantomblocks.mixin.jade;

import com.sollerix.phantomblocks.block.CamoBlock;
import com.sollerix.phantomblocks.ghost.Camo;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "snownee.jade.impl.BlockAccessorImpl$Builder", remap = false)
public abstract class JadeBlockAccessorMixin {

    @Shadow private Level level;
    @Shadow private BlockHitResult hit;
    @Shadow private BlockState blockState;

    @Inject(method = "build", at = @At("HEAD"), remap = false)
    private void phantom$describeTheBlockItIsPretendingToBe(CallbackInfoReturnable<Object> cir) {
        // If any builder field is unset, the accessor is left untouched.
        if (level == null || hit == null || blockState == null) return;
        if (!(blockState.getBlock() instanceof CamoBlock)) return;
        BlockState imitation = Camo.imitatedState(level, hit.getBlockPos(), blockState);
        // A null imitation leaves the CamoBlock's own state in place.
        if (imitation != null) blockState = imitation;
    }
}
