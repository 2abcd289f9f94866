// Stand-in for Sodium's BlockRenderer (not the real code): meshes a block's model: each side not culled,
// each quad processed (tinted, shaded, lit) and buffered.
package net.caffeinemc.mods.sodium.client.render.chunk.compile.pipeline;

import java.util.ArrayList;
import java.util.List;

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
import net.minecraft.client.color.block.BlockTintSource;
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
        List<BlockStateModelPart> parts = new ArrayList<>();
        model.collectParts(RandomSource.create(state.getSeed(pos)), parts);
        for (BlockStateModelPart part : parts) {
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
        BlockTintSource tint = Minecraft.getInstance().getBlockColors().getTintSource(state, quad.getTintIndex());
        if (tint != null) {
            int color = 0xFF000000 | tint.colorInWorld(state, slice, pos);
            for (int i = 0; i < 4; i++) quad.setColor(i, ColorMixer.mulComponentWise(quad.getColor(i), color));
        }
        shadeQuad(quad, LightMode.FLAT, quad.isEmissive(), SodiumShadeMode.VANILLA);
        for (int i = 0; i < 4; i++) quad.setLight(i, quadLightData.lm[i]);
        bufferQuad(quad, quadLightData.br, DefaultMaterials.forChunkLayer(quad.getRenderType()));
    }

    /** The shade is kept apart from the colour. */
    private void bufferQuad(MutableQuadViewImpl quad, float[] brightnesses, Material material) {
        buffers.add(material, quad, ModelQuadFacing.fromDirection(quad.getLightFace()));
    }
}
