// Stand-in for Minecraft's SubmitNodeCollector (not the real code): what is handed in to be drawn.
package net.minecraft.client.renderer;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.Nullable;

public interface SubmitNodeCollector {
    void submitModel(Model model, PoseStack poseStack, RenderType renderType, int lightCoords, int overlayCoords,
            int tintedColor, ModelFeatureRenderer.@Nullable CrumblingOverlay crumblingOverlay);

    void submitNameTag(PoseStack poseStack, Component text, int lightCoords);

    /** Block model parts outside the terrain mesh, one tint per tint layer. */
    void submitBlockModel(PoseStack poseStack, RenderType renderType, List<BlockStateModelPart> parts, int[] tints,
            int lightCoords, int overlayCoords, int outlineColor);
}
