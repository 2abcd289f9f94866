// Stand-in for Minecraft's LevelChunk (not the real code): a chunk of a live level, with its block
// entities; attachment changes go to the level, which syncs them.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.jspecify.annotations.Nullable;

public class LevelChunk extends ChunkAccess {
    private final Level level;
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    public LevelChunk(Level level, int chunkX, int chunkZ) {
        super(chunkX, chunkZ);
        this.level = level;
    }

    public Map<BlockPos, BlockEntity> getBlockEntities() {
        return blockEntities;
    }

    @Override
    public @Nullable BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    @Override
    public void fabric$attachmentChanged(AttachmentType<?> type, @Nullable Object value) {
        level.onChunkAttachmentChanged(this, type, value);
    }
}
