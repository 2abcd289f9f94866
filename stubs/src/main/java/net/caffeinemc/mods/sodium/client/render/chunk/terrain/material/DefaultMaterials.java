// Stand-in for Sodium's DefaultMaterials (not the real code): the material of each pass.
package net.caffeinemc.mods.sodium.client.render.chunk.terrain.material;

import net.minecraft.client.renderer.chunk.ChunkSectionLayer;

public final class DefaultMaterials {
    public static final Material TRANSLUCENT = new Material(ChunkSectionLayer.TRANSLUCENT);

    private DefaultMaterials() {
    }

    public static Material forChunkLayer(ChunkSectionLayer layer) {
        return layer == ChunkSectionLayer.TRANSLUCENT ? TRANSLUCENT : new Material(layer);
    }
}
