package com.sollerix.phantomblocks.mixin;

import net.minecraft.client.renderer.rendertype.RenderSetup;
import net.minecraft.client.renderer.rendertype.RenderType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the render setup behind a render type.
 */
@Mixin(RenderType.class)
public interface RenderTypeAccessor {

    /**
     * The name must match the RenderType field exactly, or the mixin fails when it is applied.
     */
    @Accessor("state")
    RenderSetup phantomBlocks$state();
}
