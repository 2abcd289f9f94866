/*
 * Fades fluids whose block state carries a veil. The hook at the head of render stores the veil
 * level in phantom$veil, and the hook on return clears it to 0. The writeQuad hooks run for quads
 * written during that render call, so they read the stored level. A veiled fluid's quads are
 * switched to the translucent material, and their vertex alpha is scaled by the veil's visibility.
 */
package com.sollerix.phantomblocks.mixin.sodium;

import com.sollerix.phantomblocks.ghost.Veil;

import net.caffeinemc.mods.sodium.client.model.color.ColorProvider;
import net.caffeinemc.mods.sodium.client.model.quad.ModelQuadView;
import net.caffeinemc.mods.sodium.client.model.quad.ModelQuadViewMutable;
import net.caffeinemc.mods.sodium.client.model.quad.properties.ModelQuadFacing;
import net.caffeinemc.mods.sodium.client.render.chunk.compile.buffers.ChunkModelBuilder;
import net.caffeinemc.mods.sodium.client.render.chunk.compile.pipeline.DefaultFluidRenderer;
import net.caffeinemc.mods.sodium.client.render.chunk.terrain.material.DefaultMaterials;
import net.caffeinemc.mods.sodium.client.render.chunk.terrain.material.Material;
import net.caffeinemc.mods.sodium.client.render.chunk.translucent_sorting.TranslucentGeometryCollector;
import net.caffeinemc.mods.sodium.client.world.LevelSlice;
import net.minecraft.client.renderer.block.FluidModel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.ARGB;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(DefaultFluidRenderer.class)
public abstract class SodiumFluidRendererMixin {

    /**
     * Veil level of the fluid being rendered; 0 or less means no fade, and it is 0 between render
     * calls.
     */
    @Unique private int phantom$veil;

    @Inject(method = "render", at = @At("HEAD"))
    private void phantom$readVeil(LevelSlice slice, BlockState blockState, FluidState fluidState,
                                  BlockPos pos, BlockPos offset, TranslucentGeometryCollector collector,
                                  ChunkModelBuilder builder, Material defaultMaterial,
                                  ColorProvider<FluidState> colorProvider, FluidModel model,
                                  CallbackInfo ci) {
        phantom$veil = Veil.level(blockState);
    }

    @Inject(method = "render", at = @At("RETURN"))
    private void phantom$clearVeil(LevelSlice slice, BlockState blockState, FluidState fluidState,
                                   BlockPos pos, BlockPos offset, TranslucentGeometryCollector collector,
                                   ChunkModelBuilder builder, Material defaultMaterial,
                                   ColorProvider<FluidState> colorProvider, FluidModel model,
                                   CallbackInfo ci) {
        // Clearing the field here keeps one fluid's veil from carrying over to the next fluid this
        // renderer draws.
        phantom$veil = 0;
    }

    @ModifyVariable(method = "writeQuad", at = @At("HEAD"), argsOnly = true)
    private Material phantom$fadeOnTheTranslucentPass(Material material) {
        // A veiled fluid quad is written with the translucent material whatever material it was
        // given, so its reduced alpha can blend.
        return phantom$veil <= 0 ? material : DefaultMaterials.TRANSLUCENT;
    }

    @Inject(method = "writeQuad", at = @At("HEAD"))
    private void phantom$fadeQuad(ChunkModelBuilder builder, TranslucentGeometryCollector collector,
                                  Material material, BlockPos offset, ModelQuadView quad,
                                  ModelQuadFacing facing, boolean flip, CallbackInfo ci) {
        // Only mutable quads are faded; any other quad keeps its colours, though it still gets the
        // translucent material.
        if (phantom$veil <= 0 || !(quad instanceof ModelQuadViewMutable mutable)) return;
        // Veil.visibility is treated as a percentage: 40 becomes 0.4, and ARGB.multiplyAlpha
        // scales each vertex's alpha by that factor.
        float visibility = Veil.visibility(phantom$veil) / 100.0f;
        for (int i = 0; i < 4; i++) {
            mutable.setColor(i, ARGB.multiplyAlpha(quad.getColor(i), visibility));
        }
    }
}
