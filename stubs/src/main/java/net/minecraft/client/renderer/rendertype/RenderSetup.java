// Stand-in for Minecraft's RenderSetup (not the real code): only the textures it binds, by sampler.
package net.minecraft.client.renderer.rendertype;

import java.util.Map;

import net.minecraft.resources.Identifier;

public class RenderSetup {
    private final Map<String, TextureBinding> textures;

    public RenderSetup(Map<String, TextureBinding> textures) {
        this.textures = Map.copyOf(textures);
    }

    /** One texture bound to a sampler. */
    public record TextureBinding(Identifier location) {
    }
}
