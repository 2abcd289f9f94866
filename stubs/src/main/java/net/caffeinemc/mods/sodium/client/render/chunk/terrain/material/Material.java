// Stand-in for Sodium's Material (not the real code): the terrain pass a quad is drawn in.
package net.caffeinemc.mods.sodium.client.render.chunk.terrain.material;

import net.minecraft.client.renderer.chunk.ChunkSectionLayer;

public final class Material {
    private final ChunkSectionLayer layer;

    Material(ChunkSectionLayer layer) {
        this.layer = layer;
    }

    @Override
    public String toString() {
        return layer.toString();
    }
}
