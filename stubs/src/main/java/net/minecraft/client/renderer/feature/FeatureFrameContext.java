// Stand-in for Minecraft's FeatureFrameContext (not the real code): what this frame is drawn into.
package net.minecraft.client.renderer.feature;

public record FeatureFrameContext(RenderTypeFeatureRenderer renderTypeFeatureRenderer) {
}
