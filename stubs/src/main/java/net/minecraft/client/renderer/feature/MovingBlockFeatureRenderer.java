// Stand-in for Minecraft's MovingBlockFeatureRenderer (not the real code): draws the blocks pistons move.
package net.minecraft.client.renderer.feature;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.QuadInstance;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.builders.UVPair;
import net.minecraft.client.renderer.block.MovingBlockRenderState;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.core.Direction;
import net.minecraft.util.ARGB;
import net.minecraft.util.LightCoordsUtil;
import net.minecraft.util.RandomSource;

import org.joml.Vector3f;

public class MovingBlockFeatureRenderer {
    private RenderTypeFeatureRenderer renderTypes = new RenderTypeFeatureRenderer();

    public void buildGroup(FeatureFrameContext context, List<?> submits) {
        renderTypes = context.renderTypeFeatureRenderer();
        Minecraft minecraft = Minecraft.getInstance();
        for (Object each : submits) {
            var state = ((Submit) each).movingBlockRenderState();
            var poseStack = new PoseStack();
            poseStack.last().pose().set(((Submit) each).pose().pose());
            // Every vertex gets the block's own cell light, unlike Minecraft, which lights each
            // face from its neighbour, smoothly per corner where enabled.
            int light = LightCoordsUtil.getLightCoords(state.level, state.blockPos);
            for (BlockStateModelPart part : minecraft.getModelManager().getBlockStateModelSet().get(state.blockState)
                    .collectParts(RandomSource.create(state.blockState.getSeed(state.blockPos)))) {
                for (Direction face : Direction.values()) {
                    // Quads kept under a null face are not drawn here, while Minecraft draws them
                    // too.
                    for (BakedQuad quad : part.getQuads(face)) {
                        int color = ARGB.opaque(minecraft.getBlockColors().getColor(state.blockState, state.level, state.blockPos, quad.materialInfo().tintIndex()));
                        QuadInstance instance = new QuadInstance();
                        for (int vertex = 0; vertex < 4; vertex++) {
                            instance.setColor(vertex, color);
                            instance.setLightCoords(vertex, light);
                        }
                        putBakedQuad(poseStack, 0, 0, 0, quad, instance, quad.materialInfo().layer(), 0);
                    }
                }
            }
        }
    }

    /** Through its pass's moving-block render type. */
    private void putBakedQuad(PoseStack poseStack, float x, float y, float z, BakedQuad quad, QuadInstance quadInstance,
            ChunkSectionLayer chunkSectionLayer, int outlineColor) {
        RenderType renderType = switch (chunkSectionLayer) {
            case TRANSLUCENT -> RenderTypes.translucentMovingBlock();
            case CUTOUT, TRIPWIRE -> RenderTypes.cutoutMovingBlock();
            case SOLID -> RenderTypes.solidMovingBlock();
        };
        var buffer = renderTypes.getVertexBuilder(renderType);
        for (int vertex = 0; vertex < 4; vertex++) {
            var corner = quad.position(vertex);
            var at = poseStack.last().pose().transformPosition(corner.x() + x, corner.y() + y, corner.z() + z, new Vector3f());
            long uv = quad.packedUV(vertex);
            buffer.addVertex(at.x(), at.y(), at.z()).setColor(quadInstance.getColor(vertex))
                    .setUv(UVPair.unpackU(uv), UVPair.unpackV(uv)).setLight(quadInstance.getLightCoords(vertex));
        }
    }

    public record Submit(PoseStack.Pose pose, MovingBlockRenderState movingBlockRenderState) {
    }
}
