/*
 * Adjusts each block quad after Indigo's alternate model renderer transforms it, either dropping
 * it by returning false or rewriting it in place. A camouflage disguise from Camo can swap the
 * sprite, UVs, tint, emissive flag and chunk layer. Light carried through ghost blocks then raises
 * the quad's minimum lightmap. Last, a moving fade or the block's veil level darkens, dims or
 * hides the quad.
 */
package com.sollerix.phantomblocks.mixin.fabric;

import com.sollerix.phantomblocks.block.CamoBlock;
import com.sollerix.phantomblocks.ghost.Camo;
import com.sollerix.phantomblocks.ghost.CamoUv;
import com.sollerix.phantomblocks.ghost.GhostLight;
import com.sollerix.phantomblocks.ghost.MovingFade;
import com.sollerix.phantomblocks.ghost.PhantomState;
import com.sollerix.phantomblocks.ghost.Shaders;
import com.sollerix.phantomblocks.ghost.Veil;
import com.sollerix.phantomblocks.ghost.VeilTrace;
import com.sollerix.phantomblocks.ghost.Ward;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.fabricmc.fabric.api.client.renderer.v1.mesh.MutableQuadView;
import net.fabricmc.fabric.impl.client.indigo.renderer.render.AltModelBlockRendererImpl;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(AltModelBlockRendererImpl.class)
public abstract class AltModelBlockRendererImplMixin {

    @Shadow private BlockState blockState;
    @Shadow private BlockPos pos;
    @Shadow private BlockAndTintGetter level;
    @Shadow @Final private Vector3f offset;

    @ModifyReturnValue(method = "transform", at = @At("RETURN"))
    private boolean phantom$fadeQuad(boolean emit, MutableQuadView quad) {
        // A quad already rejected by the renderer stays rejected, and nothing below runs for it.
        if (!emit) return false;
        // While a moving fade is active, the disguise, spare-layer and seal lookups read the
        // client's level instead of the renderer's; with no client level loaded they fall back to
        // the renderer's.
        BlockAndTintGetter world = MovingFade.active() && Minecraft.getInstance().level != null
                ? Minecraft.getInstance().level : level;
        Camo.Disguise disguise = Camo.disguiseFor(world, pos, blockState,
                quad.lightFace(), quad.tintIndex() != -1);
        // Without a disguise, a quad that Camo reports as an empty spare layer is dropped.
        if (disguise == null && Camo.isEmptySpareLayer(world, pos, blockState,
                quad.lightFace(), quad.tintIndex() != -1)) return false;
        if (disguise != null) {
            float dx = offset.x();
            float dy = offset.y();
            float dz = offset.z();
            // This makes vertex positions block-local so insideItsBlock and the sampler see
            // coordinates relative to the block; the translate at the end restores them.
            quad.translate(-dx, -dy, -dz);
            // A disguise with no sprite keeps the quad's texture but clears its tint index.
            if (disguise.sprite() == null) {
                quad.tintIndex(-1);
            } else {
                quad.nominalFace(quad.lightFace());
                boolean inside = true;
                // The loop stops at the first vertex outside the block; only a quad with all four
                // vertices inside gets the disguise sprite baked with locked UVs.
                for (int i = 0; i < 4 && inside; i++) {
                    inside = CamoUv.insideItsBlock(quad.x(i), quad.y(i), quad.z(i));
                }
                if (inside) {
                    quad.materialBake(new Material.Baked(disguise.sprite(), false), MutableQuadView.BAKE_LOCK_UV);
                }
            }
            CamoUv sampler = disguise.uv();
            // When the sampler lays this face out point by point, each vertex's UV comes from its
            // block-local position, replacing the baked UVs.
            if (sampler != null && sampler.laysOutPointByPoint(quad.lightFace())) {
                for (int i = 0; i < 4; i++) {
                    float x = quad.x(i);
                    float y = quad.y(i);
                    float z = quad.z(i);
                    quad.uv(i, sampler.u(x, y, z), sampler.v(x, y, z));
                }
            }
            // The disguise tint goes straight into the vertex colours, and the tint index is then
            // cleared so the quad is not tinted a second time.
            if (disguise.tint() != -1) quad.multiplyColor(disguise.tint());
            quad.tintIndex(-1);
            if (disguise.state().emissiveRendering()) quad.emissive(true);
            if (disguise.layer() != null) quad.chunkLayer(disguise.layer());
            quad.translate(dx, dy, dz);
        }
        // This uses the renderer's level, not world, even during a moving fade. UNCHANGED means
        // no light is carried.
        int carried = GhostLight.throughGhosts(level, pos, quad.lightFace());
        // minLightmap raises the quad's light to at least the carried value.
        if (carried != GhostLight.UNCHANGED) quad.minLightmap(carried);
        // During a moving fade, the fade colour replaces seal shading and veil handling entirely.
        if (MovingFade.active()) {
            quad.multiplyColor(Veil.fadeColor(MovingFade.level()));
        } else {
            // Sealed blocks are drawn slightly darker
            if (Ward.sealed(world, pos)) quad.multiplyColor(Ward.SHADE);
            // This local shadows the level field and holds the block's veil level; 0 or less means
            // not veiled.
            int level = ((PhantomState) blockState).phantomBlocks$veil();
            if (level > 0) {
                VeilTrace.meshed(level, Shaders.inUse());
                // A fully veiled block is not drawn.
                if (level >= Veil.MAX) return false;
                // When shaders discard terrain alpha, veiled blocks other than CamoBlocks are
                // dropped instead of faded.
                if (Shaders.eatsTerrainAlpha() && !(blockState.getBlock() instanceof CamoBlock)) return false;
                quad.chunkLayer(ChunkSectionLayer.TRANSLUCENT);
                quad.multiplyColor(Veil.fadeColor(level));
            }
        }
        return true;
    }
}
