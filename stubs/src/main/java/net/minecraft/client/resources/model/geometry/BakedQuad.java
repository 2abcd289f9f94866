// Stand-in for Minecraft's BakedQuad (not the real code): one four-cornered face of a model.
package net.minecraft.client.resources.model.geometry;

import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;

import org.joml.Vector3fc;

public final class BakedQuad {
    private final Vector3fc[] positions;
    private final long[] packedUVs;
    private final Direction direction;
    private final MaterialInfo materialInfo;

    public BakedQuad(Vector3fc[] positions, long[] packedUVs, Direction direction, MaterialInfo materialInfo) {
        this.positions = positions.clone();
        this.packedUVs = packedUVs.clone();
        this.direction = direction;
        this.materialInfo = materialInfo;
    }

    public Vector3fc position(int vertex) {
        return positions[vertex];
    }

    public long packedUV(int vertex) {
        return packedUVs[vertex];
    }

    public Direction direction() {
        return direction;
    }

    public MaterialInfo materialInfo() {
        return materialInfo;
    }

    /** The sprite, the pass and the tint layer (-1 for none) a quad is drawn with. */
    public record MaterialInfo(TextureAtlasSprite sprite, ChunkSectionLayer layer, int tintIndex) {
    }
}
