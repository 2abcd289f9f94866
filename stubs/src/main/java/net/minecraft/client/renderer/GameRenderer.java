// Stand-in for Minecraft's GameRenderer (not the real code): holds the camera.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public class GameRenderer {
    private final Camera mainCamera = new Camera();

    public Camera mainCamera() {
        return mainCamera;
    }
}
