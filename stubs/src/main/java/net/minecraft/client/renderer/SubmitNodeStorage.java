// Stand-in for Minecraft's SubmitNodeStorage (not the real code): keeps what was submitted this frame.
// Block model parts are drawn at once, through Fabric's block model renderer.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.fabricmc.fabric.impl.client.indigo.renderer.render.AltModelBlockRendererImpl;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.feature.RenderTypeFeatureRenderer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.network.chat.Component;

import org.joml.Vector3f;
import org.jspecify.annotations.Nullable;

public class SubmitNodeStorage implements SubmitNodeCollector {
    private final List<Submitted> submitted = new ArrayList<>();

    @Override
    public void submitModel(Model model, PoseStack poseStack, RenderType renderType, int lightCoords, int overlayCoords,
            int tintedColor, ModelFeatureRenderer.@Nullable CrumblingOverlay crumblingOverlay) {
        // Overlay coordinates and the crumbling overlay are dropped, while the game keeps them
        // with the submission for the later draw.
        submitted.add(new Submitted("model " + model, at(poseStack), renderType, tintedColor, lightCoords));
    }

    @Override
    public void submitNameTag(PoseStack poseStack, Component text, int lightCoords) {
        submitted.add(new Submitted("name tag '" + text.getString() + "'", at(poseStack), null, -1, lightCoords));
    }

    /** Kept with the render type they were drawn through, and the colour of their first corner. */
    @Override
    public void submitBlockModel(PoseStack poseStack, RenderType renderType, List<BlockStateModelPart> parts, int[] tints,
            int lightCoords, int overlayCoords, int outlineColor) {
        RenderTypeFeatureRenderer drawn = new RenderTypeFeatureRenderer();
        new AltModelBlockRendererImpl().renderParts(parts, tints, lightCoords, poseStack.last(), drawn.getVertexBuilder(renderType));
        for (var entry : drawn.buffers().entrySet()) {
            var vertices = entry.getValue().vertices();
            if (!vertices.isEmpty()) {
                submitted.add(new Submitted("block model", at(poseStack), entry.getKey(), vertices.getFirst().color(), lightCoords));
                return;
            }
        }
        submitted.add(new Submitted("block model (no quads drawn)", at(poseStack), renderType, 0, lightCoords));
    }

    public List<Submitted> submitted() {
        return submitted;
    }

    private static Vector3f at(PoseStack poseStack) {
        return poseStack.last().pose().transformPosition(0, 0, 0, new Vector3f());
    }

    /** {@code at} is relative to the camera. */
    public record Submitted(String what, Vector3f at, @Nullable RenderType renderType, int color, int lightCoords) {
    }
}
