package com.sollerix.phantomblocks.mixin;

import java.util.Map;

import net.minecraft.client.renderer.rendertype.RenderSetup;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the textures a render setup binds, by sampler name.
 */
@Mixin(RenderSetup.class)
public interface RenderSetupAccessor {

    /**
     * The map is raw, so callers must cast both keys and values themselves.
     */
    @Accessor("textures")
    Map phantomBlocks$textures();
}
