// Stand-in for Sodium's BlockRenderer (not the real code): meshes a block's model, side by side, quad by quad.
package net.caffeinemc.mods.sodium.client.render.chunk.compile.pipeline;

import net.caffeinemc.mods.sodium.api.util.ColorMixer;
import net.caffeinemc.mods.sodium.client.model.light.LightMode;
import net.caffeinemc.mods.sodium.client.model.quad.properties.ModelQuadFacing;
import net.caffeinemc.mods.sodium.client.render.chunk.compile.buffers.ChunkModelBuilder;
import net.caffeinemc.mods.sodium.client.render.chunk.terrain.material.DefaultMaterials;
import net.caffeinemc.mods.sodium.client.render.chunk.terrain.material.Material;
import net.caffeinemc.mods.sodium.client.render.model.AbstractBlockRenderContext;
import net.caffeinemc.mods.sodium.client.render.model.MutableQuadViewImpl;
import net.caffeinemc.mods.sodium.client.render.model.SodiumShadeMode;
import net.caffeinemc.mods.sodium.client.world.LevelSlice;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderer extends AbstractBlockRenderContext {
    private final MutableQuadViewImpl editorQuad = new MutableQuadViewImpl();
    private ChunkModelBuilder buffers = new ChunkModelBuilder();

    public void prepare(ChunkModelBuilder buffers, LevelSlice slice) {
        this.buffers = buffers;
        this.slice = slice;
        this.level = slice;
    }

    public void renderModel(BlockStateModel model, BlockState state, BlockPos pos) {
        this.state = state;
        this.pos = pos;
        for (BlockStateModelPart part : model.collectParts(RandomSource.create(state.getSeed(pos)))) {
            // Only the six sides are walked, so a part's quads that have no cull face are never
            // drawn in this stub; Sodium's renderer also draws those unculled quads.
            for (Direction face : Direction.values()) {
                if (!shouldDrawSide(face)) continue;
                for (BakedQuad quad : part.getQuads(face)) {
                    editorQuad.fromBaked(quad);
                    processQuad(editorQuad);
                }
            }
        }
    }

    private void processQuad(MutableQuadViewImpl quad) {
        int color = 0xFF000000 | Minecraft.getInstance().getBlockColors().getColor(state, slice, pos, quad.getTintIndex());
        for (int i = 0; i < 4; i++) quad.setColor(i, ColorMixer.mulComponentWise(quad.getColor(i), color));
        // Light is always flat and shade always vanilla in this stub, where Sodium uses smooth
        // lighting when ambient occlusion applies.
        shadeQuad(quad, LightMode.FLAT, quad.emissive(), SodiumShadeMode.VANILLA);
        for (int i = 0; i < 4; i++) quad.setLight(i, quadLightData.lm[i]);
        bufferQuad(quad, quadLightData.br, DefaultMaterials.forChunkLayer(quad.chunkLayer()));
    }

    /** The shade is kept apart from the colour. */
    private void bufferQuad(MutableQuadViewImpl quad, float[] brightnesses, Material material) {
        // This stub drops brightnesses, so no vertex keeps its shade, while Sodium writes each
        // corner's brightness into its vertex beside the colour.
        buffers.add(material, quad, ModelQuadFacing.fromDirection(quad.getLightFace()));
    }
}
