// Stand-in for Minecraft's ChunkStatus (not the real code): how far a chunk is loaded.
package net.minecraft.world.level.chunk.status;

public final class ChunkStatus {
    public static final ChunkStatus EMPTY = new ChunkStatus("empty");
    public static final ChunkStatus FULL = new ChunkStatus("full");

    private final String name;

    private ChunkStatus(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
