package com.sollerix.phantomblocks.mixin;

import net.minecraft.client.renderer.rendertype.RenderSetup;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the texture a render setup binds to one sampler.
 */
@Mixin(RenderSetup.TextureBinding.class)
public interface TextureBindingAccessor {

    /**
     * The name must match the binding's field exactly, or the mixin fails when it is applied.
     */
    @Accessor("location")
    Identifier phantomBlocks$location();
}
