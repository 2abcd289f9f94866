/*
 * Applies the camouflage, spare-layer, seal, veil and ghost-light rules to Sodium's chunk meshing.
 * The hook at the head of processQuad reads the block, position and level through
 * SodiumRenderContextAccessor. It then either cancels the quad or rewrites its sprite, UVs,
 * colours, emissive flag, render type and alpha; here a veil fades the quad by scaling vertex
 * alpha. A second hook, at the bufferQuad call inside processQuad, raises each vertex's light by
 * light carried through ghost blocks.
 */
package com.sollerix.phantomblocks.mixin.sodium;

import com.sollerix.phantomblocks.block.CamoBlock;
import com.sollerix.phantomblocks.ghost.Camo;
import com.sollerix.phantomblocks.ghost.CamoUv;
import com.sollerix.phantomblocks.ghost.GhostLight;
import com.sollerix.phantomblocks.ghost.PhantomState;
import com.sollerix.phantomblocks.ghost.Shaders;
import com.sollerix.phantomblocks.ghost.Veil;
import com.sollerix.phantomblocks.ghost.VeilTrace;
import com.sollerix.phantomblocks.ghost.Ward;

import net.caffeinemc.mods.sodium.api.util.ColorARGB;
import net.caffeinemc.mods.sodium.api.util.ColorMixer;
import net.caffeinemc.mods.sodium.client.render.chunk.compile.pipeline.BlockRenderer;
import net.caffeinemc.mods.sodium.client.render.model.MutableQuadViewImpl;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BlockRenderer.class)
public abstract class SodiumBlockRendererMixin {

    /**
     * Set to the disguise's light when a disguise applies, and reset to -1 at the buffering hook
     * for each quad.
     */
    @Unique private int phantom$camoLight = -1;

    @Inject(method = "processQuad", at = @At("HEAD"), cancellable = true)
    private void phantom$fadeQuad(MutableQuadViewImpl quad, CallbackInfo ci) {
        SodiumRenderContextAccessor access = (SodiumRenderContextAccessor) this;
        BlockState state = access.phantomBlocks$state();
        Camo.Disguise disguise = Camo.disguiseFor(access.phantomBlocks$level(), access.phantomBlocks$pos(),
                state, quad.getLightFace(), quad.getTintIndex() != -1);
        if (disguise == null
                && Camo.isEmptySpareLayer(access.phantomBlocks$level(), access.phantomBlocks$pos(), state,
                quad.getLightFace(), quad.getTintIndex() != -1)) {
            // Cancelling processQuad drops this quad from the mesh.
            ci.cancel();
            return;
        }
        if (disguise != null) {
            if (disguise.sprite() == null) {
                quad.setTintIndex(-1);
            } else {
                quad.setNominalFace(quad.getLightFace());
                boolean inside = true;
                // Only a quad whose four vertices all lie inside its block gets the disguise
                // sprite baked; the loop exits at the first vertex outside.
                for (int i = 0; i < 4 && inside; i++) {
                    inside = CamoUv.insideItsBlock(quad.getX(i), quad.getY(i), quad.getZ(i));
                }
                if (inside) {
                    quad.spriteBake(disguise.sprite(), 4);
                }
            }
            CamoUv sampler = disguise.uv();
            // With a point-by-point sampler, each vertex's UV is computed from its position and
            // overrides the bake.
            if (sampler != null && sampler.laysOutPointByPoint(quad.getLightFace())) {
                for (int i = 0; i < 4; i++) {
                    float x = quad.getX(i);
                    float y = quad.getY(i);
                    float z = quad.getZ(i);
                    quad.setUV(i, sampler.u(x, y, z), sampler.v(x, y, z));
                }
            }
            // The disguise tint is multiplied into each vertex colour, and the tint index is
            // cleared afterwards so the quad is not tinted again.
            if (disguise.tint() != -1) {
                for (int i = 0; i < 4; i++) {
                    quad.setColor(i, ColorMixer.mulComponentWise(quad.getColor(i), disguise.tint()));
                }
            }
            quad.setTintIndex(-1);
            if (disguise.state().emissiveRendering()) {
                quad.setEmissive(true);
                // Emissive disguised faces are also reported to VeilTrace with the real and
                // disguise blocks.
                VeilTrace.emissiveFace(state.getBlock(), disguise.state().getBlock(),
                        quad.getLightFace(), 1);
            }
            if (disguise.layer() != null) {
                quad.setRenderType(disguise.layer());
            }
            phantom$camoLight = disguise.light();
        }
        // Sealed blocks are drawn slightly darker
        if (Ward.sealed(access.phantomBlocks$level(), access.phantomBlocks$pos())) {
            for (int i = 0; i < 4; i++) {
                quad.setColor(i, ColorMixer.mulComponentWise(quad.getColor(i), Ward.SHADE));
            }
        }
        int level = ((PhantomState) state).phantomBlocks$veil();
        // An unveiled block keeps the quad exactly as processed so far.
        if (level <= 0) return;
        VeilTrace.meshed(level, Shaders.inUse());
        // A fully veiled block's quads are cancelled.
        if (level >= Veil.MAX) { ci.cancel(); return; }
        // When shaders discard terrain alpha, veiled blocks other than CamoBlocks are cancelled
        // rather than faded.
        if (Shaders.eatsTerrainAlpha() && !(state.getBlock() instanceof CamoBlock)) {
            ci.cancel();
            return;
        }
        // Alpha is scaled by the veil's drawn fraction and rounded; for example, 0.5 turns alpha
        // 255 into round(127.5) = 128, and the colour channels stay unchanged.
        float visibility = Veil.drawnAt(level);
        for (int i = 0; i < 4; i++) {
            int colour = quad.getColor(i);
            quad.setColor(i, ColorARGB.withAlpha(colour,
                    Math.round(ColorARGB.unpackAlpha(colour) * visibility)));
        }
        // The translucent render type lets the reduced alpha blend.
        quad.setRenderType(ChunkSectionLayer.TRANSLUCENT);
    }

    /**
     * This hook runs where processQuad calls bufferQuad, so the light set here is what gets
     * buffered.
     */
    @Inject(method = "processQuad",
            at = @At(value = "INVOKE",
                    target = "Lnet/caffeinemc/mods/sodium/client/render/chunk/compile/pipeline/BlockRenderer;bufferQuad(Lnet/caffeinemc/mods/sodium/client/render/model/MutableQuadViewImpl;[FLnet/caffeinemc/mods/sodium/client/render/chunk/terrain/material/Material;)V"))
    private void phantom$lightQuad(MutableQuadViewImpl quad, CallbackInfo ci) {
        phantom$camoLight = -1;
        SodiumRenderContextAccessor access = (SodiumRenderContextAccessor) this;
        int carried = GhostLight.throughGhosts(access.phantomBlocks$level(), access.phantomBlocks$pos(),
                quad.getLightFace());
        if (carried == GhostLight.UNCHANGED) return;
        for (int i = 0; i < 4; i++) {
            quad.setLight(i, GhostLight.brighterOf(quad.getLight(i), carried));
        }
    }
}
