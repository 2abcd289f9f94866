// Stand-in for Minecraft's LevelRenderState (not the real code): the camera and block entities of a frame.
package net.minecraft.client.renderer.state.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;

public class LevelRenderState {
    public final CameraRenderState cameraRenderState = new CameraRenderState();
    public final List<BlockEntityRenderState> blockEntityRenderStates = new ArrayList<>();
}
