package com.sollerix.phantomblocks.mixin;

import com.sollerix.phantomblocks.ghost.MovingFade;
import com.sollerix.phantomblocks.ghost.Veil;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.QuadInstance;

import java.util.List;

import net.minecraft.client.renderer.block.MovingBlockRenderState;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.client.renderer.feature.FeatureFrameContext;
import net.minecraft.client.renderer.feature.MovingBlockFeatureRenderer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.util.ARGB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Fades moving (piston-pushed) blocks according to their veil level: the level is read when the
 * moving block's render state is fetched, and each quad's vertex alpha is scaled while it is drawn.
 */
@Mixin(MovingBlockFeatureRenderer.class)
public abstract class MovingBlockFeatureRendererMixin {

    /** Veil level of the moving block currently being built. */
    @Unique private int phantom$veil;

    /**
     * Runs each time buildGroup fetches a submit's render state. It returns that state unchanged
     * and only records its veil level and opens the fade.
     */
    @ModifyExpressionValue(method = "buildGroup", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/feature/MovingBlockFeatureRenderer$Submit;movingBlockRenderState()Lnet/minecraft/client/renderer/block/MovingBlockRenderState;"))
    private MovingBlockRenderState phantom$readVeil(MovingBlockRenderState state) {
        // Kept in a field because putBakedQuad gets the quad but not the block state it came from.
        phantom$veil = Veil.level(state.blockState);
        // Opens the fade for everything drawn until buildGroup returns.
        MovingFade.begin(phantom$veil);
        return state;
    }

    /**
     * Closes the fade opened in phantom$readVeil at every normal return of buildGroup. Begin and
     * end must stay paired.
     */
    @Inject(method = "buildGroup", at = @At("RETURN"))
    private void phantom$doneDrawing(FeatureFrameContext context, List<?> submits, CallbackInfo ci) {
        MovingFade.end();
    }

    // Passes the stored render type through unchanged.
    @ModifyVariable(method = "putBakedQuad", at = @At("STORE"))
    private RenderType phantom$unusedOnTheFabricPath(RenderType renderType) {
        return renderType;
    }

    @Inject(method = "putBakedQuad", at = @At("HEAD"))
    private void phantom$dimWhileFading(
            PoseStack poseStack, float x, float y, float z,
            BakedQuad bakedQuad, QuadInstance quadInstance,
            ChunkSectionLayer chunkSectionLayer, int outlineColor, CallbackInfo ci) {
        // A level of zero or less leaves the vertex colours as they are.
        if (phantom$veil <= 0) return;
        // The visibility is treated as a percentage. For example, 40 gives 0.4, so a vertex alpha
        // of 255 becomes about 102.
        float visible = Veil.visibility(phantom$veil) / 100f;
        // A baked quad has four vertices. Only each colour's alpha is scaled, and RGB is kept.
        for (int vertex = 0; vertex < 4; vertex++) {
            quadInstance.setColor(vertex, ARGB.multiplyAlpha(quadInstance.getColor(vertex), visible));
        }
    }
}
