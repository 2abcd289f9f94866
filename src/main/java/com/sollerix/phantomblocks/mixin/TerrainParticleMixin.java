/*
 * Hooks `createTerrainParticle` twice. The head injection stops creation for a camouflage block
 * whose imitated state comes back null. Later, the state read from the particle option is swapped
 * for the imitated one. Both hooks look the block up at the cell holding the particle's
 * coordinates. For example, (10.7, 64.2, -3.5) becomes cell (10, 64, -4), because
 * `BlockPos.containing` floors each axis.
 */
package com.sollerix.phantomblocks.mixin;

import com.sollerix.phantomblocks.block.CamoBlock;
import com.sollerix.phantomblocks.ghost.Camo;
import com.sollerix.phantomblocks.ghost.VeilTrace;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.TerrainParticle;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Camouflage blocks make no terrain particles of their own, and terrain particles take the
 * state of the block being imitated where there is one.
 */
@Mixin(TerrainParticle.class)
public abstract class TerrainParticleMixin {

    /**
     * Returning null cancels creation, so no particle spawns for a camouflage block with nothing
     * to imitate.
     */
    @Inject(method = "createTerrainParticle", at = @At("HEAD"), cancellable = true)
    private static void phantom$camouflageMakesNoDust(
            BlockParticleOption option, ClientLevel level,
            double x, double y, double z, double dx, double dy, double dz,
            CallbackInfoReturnable<TerrainParticle> cir) {
        // Only camouflage blocks can be cancelled here; any other block goes on to the normal
        // path.
        if (option.getState().getBlock() instanceof CamoBlock
                && Camo.imitatedState(level, BlockPos.containing(x, y, z), option.getState()) == null) {
            cir.setReturnValue(null);
        }
    }

    /**
     * Applies at every `getState` call inside `createTerrainParticle`, for any block type, not
     * only camouflage.
     */
    @ModifyExpressionValue(
            method = "createTerrainParticle",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/core/particles/BlockParticleOption;getState()Lnet/minecraft/world/level/block/state/BlockState;"
            ))
    private static BlockState phantom$breakAsTheBlockCopied(
            BlockState state, BlockParticleOption option, ClientLevel level,
            double x, double y, double z) {
        // `Camo.imitatedState` is asked for every particle, whatever the block is. Its null result
        // means there is nothing to imitate.
        BlockState imitated = Camo.imitatedState(level, BlockPos.containing(x, y, z), state);
        // The trace is recorded only for camouflage blocks, so other blocks add nothing to it.
        if (state.getBlock() instanceof CamoBlock) {
            VeilTrace.brokeInto(String.valueOf(state.getBlock()),
                    imitated == null ? "itself - found nothing to copy"
                    : String.valueOf(imitated.getBlock()));
        }
        // When there is nothing to imitate, the original state is kept, so the particle looks like
        // the block itself.
        return imitated == null ? state : imitated;
    }
}
