package com.sollerix.phantomblocks.mixin;

import com.sollerix.phantomblocks.ghost.MovingFade;
import com.sollerix.phantomblocks.ghost.VeilTrace;

import net.minecraft.client.renderer.feature.RenderTypeFeatureRenderer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.TextureAtlas;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * While a moving block is fading, its geometry is redirected to the translucent entity
 * render type on the blocks atlas so that vertex alpha is honoured.
 */
@Mixin(RenderTypeFeatureRenderer.class)
public abstract class RenderTypeFeatureRendererMixin {

    /**
     * The argument is replaced at the head, so the whole of getVertexBuilder works with the
     * replacement.
     */
    @ModifyVariable(
            method = "getVertexBuilder",
            at = @At("HEAD"),
            argsOnly = true
    )
    private RenderType phantom$fadedGoesThroughTheEntityProgram(RenderType original) {
        // Outside the MovingFade begin/end bracket, every caller keeps its own render type.
        if (!MovingFade.active()) return original;

        // All faded geometry shares one render type whatever its original layer. Its textures must
        // therefore come from the blocks atlas.
        var asEntity = RenderTypes.entityTranslucent(TextureAtlas.LOCATION_BLOCKS);
        VeilTrace.drew(MovingFade.level(), String.valueOf(asEntity));
        return asEntity;
    }
}
