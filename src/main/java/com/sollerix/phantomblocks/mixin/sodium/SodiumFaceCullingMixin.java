/*
 * Forces Sodium to draw a block face on a see-through boundary, that is, where either block is
 * veiled or exactly one of the two is a ghost. The hook at the head of shouldDrawSide can only
 * force true; in every other case Sodium's own result stands.
 */
package com.sollerix.phantomblocks.mixin.sodium;

import com.sollerix.phantomblocks.ghost.PhantomState;

import net.caffeinemc.mods.sodium.client.render.model.AbstractBlockRenderContext;
import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = AbstractBlockRenderContext.class, priority = 3000)
public abstract class SodiumFaceCullingMixin {

    @Shadow protected BlockState state;
    @Shadow protected BlockPos pos;
    @Shadow protected BlockAndTintGetter level;

    /**
     * One mutable position is reused for each neighbour lookup instead of allocating one per face.
     */
    @Unique private final BlockPos.MutableBlockPos phantom$neighborPos = new BlockPos.MutableBlockPos();

    @Inject(method = "shouldDrawSide", at = @At("HEAD"), cancellable = true)
    private void phantom$showFacesHiddenByGhosts(Direction facing, CallbackInfoReturnable<Boolean> cir) {
        phantom$neighborPos.setWithOffset(pos, facing);
        BlockState neighborState = level.getBlockState(phantom$neighborPos);
        PhantomState neighbor = (PhantomState) neighborState;
        PhantomState self = (PhantomState) state;
        boolean seeThroughBoundary = self.phantomBlocks$veil() > 0
                || neighbor.phantomBlocks$veil() > 0
                || self.phantomBlocks$isGhost() != neighbor.phantomBlocks$isGhost();
        if (!seeThroughBoundary) return;
        // Occlusion is judged on each block's default state, not its current state; if neither
        // block occludes by default, nothing is forced.
        if (!phantom$solidToBeginWith(state) && !phantom$solidToBeginWith(neighborState)) return;
        cir.setReturnValue(true);
    }

    @Unique
    private static boolean phantom$solidToBeginWith(BlockState state) {
        // The default state is used so a veil or ghost change to the current state does not alter
        // this check.
        return state.getBlock().defaultBlockState().canOcclude();
    }
}
