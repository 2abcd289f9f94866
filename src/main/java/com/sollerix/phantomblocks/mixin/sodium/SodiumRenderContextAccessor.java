/*
 * Exposes the block state, position and level slice of Sodium's AbstractBlockRenderContext, which
 * SodiumBlockRendererMixin reads by casting the renderer to this interface.
 */
package com.sollerix.phantomblocks.mixin.sodium;

import net.caffeinemc.mods.sodium.client.render.model.AbstractBlockRenderContext;
import net.caffeinemc.mods.sodium.client.world.LevelSlice;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(AbstractBlockRenderContext.class)
public interface SodiumRenderContextAccessor {

    @Accessor("state")
    BlockState phantomBlocks$state();

    @Accessor("pos")
    BlockPos phantomBlocks$pos();

    @Accessor("slice")
    LevelSlice phantomBlocks$level();
}
