// Stand-in for Minecraft's BakedQuad (not the real code): one four-cornered face of a model.
package net.minecraft.client.resources.model.geometry;

import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;

import org.joml.Vector3fc;

public record BakedQuad(Vector3fc[] positions, long[] packedUVs, Direction direction, MaterialInfo materialInfo) {
    public Vector3fc position(int vertex) {
        return positions[vertex];
    }

    public long packedUV(int vertex) {
        return packedUVs[vertex];
    }

    /** The sprite, the pass and the tint layer (-1 for none) a quad is drawn with. */
    public record MaterialInfo(TextureAtlasSprite sprite, ChunkSectionLayer layer, int tintIndex) {
    }
}
