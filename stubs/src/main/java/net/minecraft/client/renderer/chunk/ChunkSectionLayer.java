// Stand-in for Minecraft's ChunkSectionLayer (not the real code): the passes a chunk's mesh is split into.
package net.minecraft.client.renderer.chunk;

public enum ChunkSectionLayer {
    SOLID, CUTOUT, TRANSLUCENT, TRIPWIRE;

    @Override
    public String toString() {
        return name().toLowerCase();
    }
}
