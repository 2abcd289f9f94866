// Stand-in for Minecraft's LevelReader (not the real code): reads blocks, light and chunks.
package net.minecraft.world.level;

import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.status.ChunkStatus;

import org.jspecify.annotations.Nullable;

public interface LevelReader extends BlockAndTintGetter {
    @Nullable ChunkAccess getChunk(int x, int z, ChunkStatus status, boolean load);

    boolean isClientSide();
}
