// Stand-in for Minecraft's BlockEntityRenderDispatcher (not the real code): only the chest is drawn here,
// its model solid and untinted.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.util.LightCoordsUtil;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

import org.jspecify.annotations.Nullable;

public class BlockEntityRenderDispatcher {
    private static final Model CHEST = new Model("chest");
    private static final Identifier CHEST_TEXTURE = Identifier.withDefaultNamespace("textures/entity/chest/normal.png");

    public boolean hasRenderer(BlockEntity blockEntity) {
        // Only a chest has a renderer in this stub, unlike Minecraft, where signs, banners, beds
        // and other block entities have renderers too.
        return blockEntity.getType() == BlockEntityType.CHEST;
    }

    /** Null when nothing is to be drawn. */
    public @Nullable BlockEntityRenderState tryExtractRenderState(BlockEntity blockEntity, float partialTicks,
            ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress, boolean isGloballyRendered) {
        if (!hasRenderer(blockEntity)) return null;
        BlockEntityRenderState state = new BlockEntityRenderState();
        state.blockPos = blockEntity.getBlockPos();
        state.lightCoords = blockEntity.getLevel() == null ? LightCoordsUtil.FULL_BRIGHT
                : LightCoordsUtil.getLightCoords(blockEntity.getLevel(), blockEntity.getBlockPos());
        state.breakProgress = breakProgress;
        return state;
    }

    public void submit(BlockEntityRenderState state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        // Every state is drawn as the normal chest here, while Minecraft hands it to its type's
        // own renderer.
        collector.submitModel(CHEST, poseStack, RenderTypes.entitySolid(CHEST_TEXTURE), state.lightCoords, OverlayTexture.NO_OVERLAY,
                -1, state.breakProgress);
    }
}
