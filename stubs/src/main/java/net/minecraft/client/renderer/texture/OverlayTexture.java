// Stand-in for Minecraft's OverlayTexture (not the real code): the hurt and white flash overlay.
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
    public static final int NO_OVERLAY = 10 << 16;

    private OverlayTexture() {
    }
}
