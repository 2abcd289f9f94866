// Stand-in for Fabric Indigo's AltModelBlockRendererImpl (not the real code): every quad of a model goes
// through transform once (false drops it), is tinted, and written out.
package net.fabricmc.fabric.impl.client.indigo.renderer.render;

import java.util.List;
import java.util.function.Function;
import java.util.function.IntUnaryOperator;
import java.util.function.ToIntFunction;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.fabricmc.fabric.api.client.renderer.v1.mesh.MutableQuadView;
import net.fabricmc.fabric.impl.client.indigo.renderer.mesh.MutableQuadViewImpl;
import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockTintSource;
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
    /** Where model parts drawn on their own stand: air, in the dark. */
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
    /** The model's offset within its block: none for the stand-in's cubes. */
    private final Vector3f offset = new Vector3f();
    private final MutableQuadViewImpl editorQuad = new MutableQuadViewImpl();

    /**
     * Meshes one block of a level into the buffer of each quad's pass: a face is dropped where
     * {@link Block#shouldRenderFace} culls it, and lit by the cell it looks into.
     */
    public void tesselateBlock(BlockAndTintGetter level, List<BlockStateModelPart> parts, BlockState state, BlockPos pos,
            PoseStack.Pose pose, Function<ChunkSectionLayer, VertexConsumer> buffers) {
        this.level = level;
        this.pos = pos;
        this.blockState = state;
        render(parts, true, face -> LightCoordsUtil.getLightCoords(level, pos.relative(face)), tintIndex -> {
            BlockTintSource tint = Minecraft.getInstance().getBlockColors().getTintSource(state, tintIndex);
            return tint == null ? -1 : tint.colorInWorld(state, level, pos);
        }, pose, buffers);
    }

    /** Draws model parts submitted on their own, in no level: tinted by tint layer, all at one light. */
    public void renderParts(List<BlockStateModelPart> parts, int[] tints, int lightCoords, PoseStack.Pose pose, VertexConsumer buffer) {
        this.level = NOWHERE;
        this.pos = BlockPos.ZERO;
        this.blockState = Blocks.AIR.defaultBlockState();
        render(parts, false, face -> lightCoords, tintIndex -> tintIndex >= 0 && tintIndex < tints.length ? tints[tintIndex] : -1,
                pose, layer -> buffer);
    }

    /** Each quad (culled or not) lit, through transform, tinted (-1: not) and written out; emissive ones at full light. */
    private void render(List<BlockStateModelPart> parts, boolean cull, ToIntFunction<Direction> light, IntUnaryOperator tint,
            PoseStack.Pose pose, Function<ChunkSectionLayer, VertexConsumer> buffers) {
        for (BlockStateModelPart part : parts) {
            for (Direction face : Direction.values()) {
                if (cull && !Block.shouldRenderFace(blockState, level.getBlockState(pos.relative(face)), face)) continue;
                for (BakedQuad quad : part.getQuads(face)) {
                    editorQuad.fromBaked(quad);
                    editorQuad.lightmap(light.applyAsInt(quad.direction()));
                    if (!transform(editorQuad)) continue;
                    int color = tint.applyAsInt(editorQuad.tintIndex());
                    if (color != -1) editorQuad.multiplyColor(ARGB.opaque(color));
                    if (editorQuad.emissive()) editorQuad.lightmap(LightCoordsUtil.FULL_BRIGHT);
                    editorQuad.output(pose, buffers.apply(editorQuad.chunkLayer()));
                }
            }
        }
    }

    /** Called once for each quad before it is drawn; false drops the quad. Indigo keeps them all. */
    private boolean transform(MutableQuadView quad) {
        return true;
    }
}
