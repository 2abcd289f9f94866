// Stand-in for Minecraft's LevelRenderer (not the real code): re-meshes blocks, submits block entities.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.state.level.LevelRenderState;
import net.minecraft.server.GameLog;

public class LevelRenderer {
    public void setBlocksDirty(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        // Only logs the range; the game marks the chunk sections covering it for rebuilding.
        GameLog.print("[client] re-drawing blocks " + minX + " " + minY + " " + minZ + " to " + maxX + " " + maxY + " " + maxZ);
    }

    public void invalidateCompiledGeometry(ClientLevel level, Options options, Camera camera, BlockColors blockColors) {
        GameLog.print("[client] compiled geometry invalidated: every chunk is meshed again");
    }

    public void submitBlockEntities(PoseStack poseStack, LevelRenderState levelRenderState, SubmitNodeCollector collector) {
        var camera = levelRenderState.cameraRenderState.pos;
        for (var state : levelRenderState.blockEntityRenderStates) {
            poseStack.pushPose();
            poseStack.translate(state.blockPos.getX() - camera.x(), state.blockPos.getY() - camera.y(), state.blockPos.getZ() - camera.z());
            Minecraft.getInstance().getBlockEntityRenderDispatcher().submit(state, poseStack, collector, levelRenderState.cameraRenderState);
            poseStack.popPose();
        }
    }
}
