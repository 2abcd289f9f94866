// Stand-in for Sodium's ModelQuadView (not the real code): a quad's face, colours, light and sprite.
package net.caffeinemc.mods.sodium.client.model.quad;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;

import org.jspecify.annotations.Nullable;

public interface ModelQuadView {
    int getColor(int vertex);

    int getLight(int vertex);

    Direction getLightFace();

    @Nullable TextureAtlasSprite getSprite();
}
