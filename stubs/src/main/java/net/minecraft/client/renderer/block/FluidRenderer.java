// Stand-in for Minecraft's FluidRenderer (not the real code): a quad on each face not against the same
// fluid or a solid block, the top at the fluid's height, tinted and lit from its own cell.
package net.minecraft.client.renderer.block;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.builders.UVPair;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.client.resources.model.BlockStateModelSet;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.ARGB;
import net.minecraft.util.LightCoordsUtil;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class FluidRenderer {
    public void tesselate(BlockAndTintGetter level, BlockPos pos, Output output, BlockState blockState, FluidState fluidState) {
        FluidModel model = Minecraft.getInstance().getModelManager().getFluidModel(fluidState);
        VertexConsumer builder = output.getBuilder(model.layer());
        int color = model.tintSource() == null ? -1 : ARGB.opaque(model.tintSource().colorInWorld(blockState, level, pos));
        int light = LightCoordsUtil.getLightCoords(level, pos);
        for (BakedQuad quad : quads(level, pos, fluidState, model)) {
            for (int i = 0; i < 4; i++) {
                var corner = quad.position(i);
                vertex(builder, corner.x(), corner.y(), corner.z(), color, UVPair.unpackU(quad.packedUV(i)), UVPair.unpackV(quad.packedUV(i)), light);
            }
        }
    }

    /**
     * A quad on each face but those against the same fluid or (but for the top) a solid block. The top is a
     * full block high under the same fluid, else as high as the fluid is deep (a source 8/9).
     */
    public static List<BakedQuad> quads(BlockAndTintGetter level, BlockPos pos, FluidState fluidState, FluidModel model) {
        boolean full = fluidState.falling() || level.getFluidState(pos.above()).getType().isSame(fluidState.getType());
        List<BakedQuad> quads = new ArrayList<>();
        for (Direction face : Direction.values()) {
            BlockPos next = pos.relative(face);
            if (level.getFluidState(next).getType().isSame(fluidState.getType()) || face != Direction.UP && level.getBlockState(next).canOcclude()) continue;
            quads.add(BlockStateModelSet.cubeQuad(face, full ? 1.0f : fluidState.getAmount() / 9.0f,
                    face.getAxis() == Direction.Axis.Y ? model.stillSprite() : model.flowingSprite(), model.layer(), -1));
        }
        return quads;
    }

    private void vertex(VertexConsumer builder, float x, float y, float z, int color, float u, float v, int light) {
        builder.addVertex(x, y, z).setColor(color).setUv(u, v).setLight(light);
    }

    public interface Output {
        VertexConsumer getBuilder(ChunkSectionLayer layer);
    }
}
