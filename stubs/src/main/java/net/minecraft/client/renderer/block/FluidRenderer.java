// Stand-in for Minecraft's FluidRenderer (not the real code): a quad on each face not against the same
// fluid or a solid block, the top at the fluid's height, tinted and lit from its own cell.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BlockStateModelSet;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.ARGB;
import net.minecraft.util.LightCoordsUtil;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

import org.joml.Vector3f;

public class FluidRenderer {
    public void tesselate(BlockAndTintGetter level, BlockPos pos, Output output, BlockState blockState, FluidState fluidState) {
        FluidModel model = Minecraft.getInstance().getModelManager().getFluidModel(fluidState);
        VertexConsumer builder = output.getBuilder(model.layer());
        int color = model.tintSource() == null ? -1 : ARGB.opaque(model.tintSource().colorInWorld(blockState, level, pos));
        int light = LightCoordsUtil.getLightCoords(level, pos);
        float height = heightOf(level, pos, fluidState);
        for (Direction face : Direction.values()) {
            if (!isFaceVisible(level, pos, fluidState, face)) continue;
            TextureAtlasSprite sprite = face.getAxis() == Direction.Axis.Y ? model.stillSprite() : model.flowingSprite();
            Vector3f[] corners = BlockStateModelSet.cubeFace(face, height);
            for (int i = 0; i < 4; i++) {
                vertex(builder, corners[i].x(), corners[i].y(), corners[i].z(), color,
                        sprite.getU(BlockStateModelSet.CORNER_UV[i][0]), sprite.getV(BlockStateModelSet.CORNER_UV[i][1]), light);
            }
        }
    }

    /** A full block under the same fluid; otherwise as high as the fluid is deep (a source 8/9). */
    public static float heightOf(BlockAndTintGetter level, BlockPos pos, FluidState fluidState) {
        if (level.getFluidState(pos.above()).getType().isSame(fluidState.getType())) return 1.0f;
        return fluidState.falling() ? 1.0f : fluidState.getAmount() / 9.0f;
    }

    /** A face shows unless the same fluid is beyond it, or (but for the top) a solid block. */
    public static boolean isFaceVisible(BlockAndTintGetter level, BlockPos pos, FluidState fluidState, Direction face) {
        BlockPos next = pos.relative(face);
        if (level.getFluidState(next).getType().isSame(fluidState.getType())) return false;
        return face == Direction.UP || !level.getBlockState(next).canOcclude();
    }

    private void vertex(VertexConsumer builder, float x, float y, float z, int color, float u, float v, int light) {
        builder.addVertex(x, y, z).setColor(color).setUv(u, v).setLight(light);
    }

    /** Where the fluid's quads go: a buffer for each pass. */
    public interface Output {
        VertexConsumer getBuilder(ChunkSectionLayer layer);
    }
}
