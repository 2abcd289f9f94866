// Stand-in for Sodium's DefaultFluidRenderer (not the real code): the quads of Minecraft's fluid renderer,
// coloured by the colour provider.
package net.caffeinemc.mods.sodium.client.render.chunk.compile.pipeline;

import net.caffeinemc.mods.sodium.client.model.color.ColorProvider;
import net.caffeinemc.mods.sodium.client.model.quad.ModelQuadView;
import net.caffeinemc.mods.sodium.client.model.quad.properties.ModelQuadFacing;
import net.caffeinemc.mods.sodium.client.render.chunk.compile.buffers.ChunkModelBuilder;
import net.caffeinemc.mods.sodium.client.render.chunk.terrain.material.Material;
import net.caffeinemc.mods.sodium.client.render.chunk.translucent_sorting.TranslucentGeometryCollector;
import net.caffeinemc.mods.sodium.client.render.model.MutableQuadViewImpl;
import net.caffeinemc.mods.sodium.client.world.LevelSlice;
import net.minecraft.client.renderer.block.FluidModel;
import net.minecraft.client.renderer.block.FluidRenderer;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.core.BlockPos;
import net.minecraft.util.LightCoordsUtil;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class DefaultFluidRenderer {
    private final MutableQuadViewImpl quad = new MutableQuadViewImpl();
    private final int[] colors = new int[4];

    public void render(LevelSlice slice, BlockState blockState, FluidState fluidState, BlockPos pos, BlockPos offset,
            TranslucentGeometryCollector collector, ChunkModelBuilder builder, Material defaultMaterial,
            ColorProvider<FluidState> colorProvider, FluidModel model) {
        // One light value, read at the fluid's own cell, is shared by every corner of every face
        // here, while Sodium lights each corner of a fluid face on its own.
        int light = LightCoordsUtil.getLightCoords(slice, pos);
        for (BakedQuad face : FluidRenderer.quads(slice, pos, fluidState, model)) {
            quad.fromBaked(face);
            colorProvider.getColors(slice, pos, fluidState, quad, colors);
            for (int i = 0; i < 4; i++) {
                quad.setColor(i, colors[i]);
                quad.setLight(i, light);
            }
            writeQuad(builder, collector, defaultMaterial, offset, quad, ModelQuadFacing.fromDirection(face.direction()), false);
        }
    }

    private void writeQuad(ChunkModelBuilder builder, TranslucentGeometryCollector collector, Material material, BlockPos offset,
            ModelQuadView quad, ModelQuadFacing facing, boolean flip) {
        // Offset, collector and flip are ignored here, so quads are not moved, re-wound or
        // collected for translucent sorting, all of which Sodium's writeQuad does.
        builder.add(material, quad, facing);
    }
}
