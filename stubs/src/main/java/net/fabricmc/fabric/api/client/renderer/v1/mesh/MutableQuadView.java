// Stand-in for Fabric API's MutableQuadView (not the real code): one quad on its way to the mesh.
package net.fabricmc.fabric.api.client.renderer.v1.mesh;

import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.Direction;

import org.jspecify.annotations.Nullable;

public interface MutableQuadView {
    /** Locks the UVs to the corners' places on the nominal face. */
    int BAKE_LOCK_UV = 4;

    Direction lightFace();

    MutableQuadView nominalFace(@Nullable Direction face);

    /** The block tint layer, -1 for none. */
    int tintIndex();

    MutableQuadView tintIndex(int tintIndex);

    float x(int vertex);

    float y(int vertex);

    float z(int vertex);

    MutableQuadView translate(float dx, float dy, float dz);

    MutableQuadView uv(int vertex, float u, float v);

    MutableQuadView materialBake(Material.Baked material, int bakeFlags);

    MutableQuadView multiplyColor(int color);

    /** Block and sky light each on its own. */
    MutableQuadView minLightmap(int lightmap);

    /** Drawn at full light. */
    MutableQuadView emissive(boolean emissive);

    /** The pass the quad is drawn in; null: its model's own. */
    MutableQuadView chunkLayer(@Nullable ChunkSectionLayer layer);
}
