// Stand-in for Sodium's DefaultFluidRenderer (not the real code): meshes a fluid like Minecraft's fluid
// renderer (same faces, height, sprites), coloured by the colour provider, in the material given.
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
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.LightCoordsUtil;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class DefaultFluidRenderer {
    private final MutableQuadViewImpl quad = new MutableQuadViewImpl();
    private final int[] colors = new int[4];

    public void render(LevelSlice slice, BlockState blockState, FluidState fluidState, BlockPos pos, BlockPos offset,
            TranslucentGeometryCollector collector, ChunkModelBuilder builder, Material defaultMaterial,
            ColorProvider<FluidState> colorProvider, FluidModel model) {
        float height = FluidRenderer.heightOf(slice, pos, fluidState);
        int light = LightCoordsUtil.getLightCoords(slice, pos);
        for (Direction face : Direction.values()) {
            if (!FluidRenderer.isFaceVisible(slice, pos, fluidState, face)) continue;
            quad.fromFluidFace(face, height, face.getAxis() == Direction.Axis.Y ? model.stillSprite() : model.flowingSprite(),
                    model.layer());
            colorProvider.getColors(slice, pos, fluidState, quad, colors);
            for (int i = 0; i < 4; i++) {
                quad.setColor(i, colors[i]);
                quad.setLight(i, light);
            }
            writeQuad(builder, collector, defaultMaterial, offset, quad, ModelQuadFacing.fromDirection(face), false);
        }
    }

    private void writeQuad(ChunkModelBuilder builder, TranslucentGeometryCollector collector, Material material, BlockPos offset,
            ModelQuadView quad, ModelQuadFacing facing, boolean flip) {
        builder.add(material, quad, facing);
    }
}
