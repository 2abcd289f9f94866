// Stand-in for Minecraft's ChunkStatus (not the real code): how far a chunk is loaded; here, fully.
package net.minecraft.world.level.chunk.status;

public final class ChunkStatus {
    public static final ChunkStatus FULL = new ChunkStatus();

    private ChunkStatus() {
    }
}
