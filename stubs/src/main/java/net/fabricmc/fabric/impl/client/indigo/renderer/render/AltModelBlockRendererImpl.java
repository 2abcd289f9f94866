// Stand-in for Fabric Indigo's AltModelBlockRendererImpl (not the real code): every quad of a model goes
// through transform once (false drops it), is tinted, and written out.
package net.fabricmc.fabric.impl.client.indigo.renderer.render;

import java.util.List;
import java.util.function.Function;
import java.util.function.IntUnaryOperator;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.fabricmc.fabric.api.client.renderer.v1.mesh.MutableQuadView;
import net.fabricmc.fabric.impl.client.indigo.renderer.mesh.MutableQuadViewImpl;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.ARGB;
import net.minecraft.util.LightCoordsUtil;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Vector3f;

public class AltModelBlockRendererImpl {
    /** Where model parts drawn on their own stand: in the dark. */
    private static final BlockAndTintGetter NOWHERE = new BlockAndTintGetter() {
        @Override
        public BlockState getBlockState(BlockPos pos) {
            return Blocks.AIR.defaultBlockState();
        }

        @Override
        public int getBrightness(LightLayer layer, BlockPos pos) {
            return 0;
        }
    };

    private BlockAndTintGetter level = NOWHERE;
    private BlockPos pos = BlockPos.ZERO;
    private BlockState blockState = Blocks.AIR.defaultBlockState();
    /** None for the stand-in's cubes. */
    private final Vector3f offset = new Vector3f();
    private final MutableQuadViewImpl editorQuad = new MutableQuadViewImpl();

    public void tesselateBlock(BlockAndTintGetter level, List<BlockStateModelPart> parts, BlockState state, BlockPos pos,
            PoseStack.Pose pose, Function<ChunkSectionLayer, VertexConsumer> buffers) {
        this.level = level;
        this.pos = pos;
        this.blockState = state;
        render(parts, -1, tintIndex -> Minecraft.getInstance().getBlockColors().getColor(state, level, pos, tintIndex), pose, buffers);
    }

    /** Model parts submitted on their own: in no level, at one light. */
    public void renderParts(List<BlockStateModelPart> parts, int[] tints, int lightCoords, PoseStack.Pose pose, VertexConsumer buffer) {
        this.level = NOWHERE;
        this.pos = BlockPos.ZERO;
        this.blockState = Blocks.AIR.defaultBlockState();
        render(parts, lightCoords, tintIndex -> tintIndex >= 0 && tintIndex < tints.length ? tints[tintIndex] : -1, pose, layer -> buffer);
    }

    /** Light -1: in the level, culled and lit by the cell each face looks into. Emissive quads at full light. */
    private void render(List<BlockStateModelPart> parts, int lightCoords, IntUnaryOperator tints, PoseStack.Pose pose,
            Function<ChunkSectionLayer, VertexConsumer> buffers) {
        for (BlockStateModelPart part : parts) {
            for (Direction face : Direction.values()) {
                if (lightCoords == -1 && !Block.shouldRenderFace(blockState, level.getBlockState(pos.relative(face)), face)) continue;
                for (BakedQuad quad : part.getQuads(face)) {
                    editorQuad.fromBaked(quad);
                    editorQuad.lightmap(lightCoords == -1 ? LightCoordsUtil.getLightCoords(level, pos.relative(quad.direction())) : lightCoords);
                    if (!transform(editorQuad)) continue;
                    editorQuad.multiplyColor(ARGB.opaque(tints.applyAsInt(editorQuad.tintIndex())));
                    if (editorQuad.emissive()) editorQuad.lightmap(LightCoordsUtil.FULL_BRIGHT);
                    editorQuad.output(pose, buffers.apply(editorQuad.chunkLayer()));
                }
            }
        }
    }

    /** False drops the quad. Indigo keeps them all. */
    private boolean transform(MutableQuadView quad) {
        return true;
    }
}
