// Stand-in for Minecraft's ModelFeatureRenderer (not the real code): only its crumbling overlay.
package net.minecraft.client.renderer.feature;

public class ModelFeatureRenderer {
    public record CrumblingOverlay(int progress) {
    }
}
