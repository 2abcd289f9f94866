// Stand-in for Minecraft's ChunkAccess (not the real code): a 16-wide column of sections, with
// attachments.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

public abstract class ChunkAccess implements BlockGetter, AttachmentTarget {
    /**
     * Height is fixed to sections 0 to 7, so y runs from 0 to 127, whereas Minecraft's chunks take
     * their range from the level.
     */
    public static final int MIN_SECTION_Y = 0;
    public static final int SECTIONS = 8;

    protected final int chunkX;
    protected final int chunkZ;
    protected final LevelChunkSection[] sections = new LevelChunkSection[SECTIONS];
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

    protected ChunkAccess(int chunkX, int chunkZ) {
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
        for (int i = 0; i < SECTIONS; i++) sections[i] = new LevelChunkSection();
    }

    public int getChunkX() {
        return chunkX;
    }

    public int getChunkZ() {
        return chunkZ;
    }

    public LevelChunkSection[] getSections() {
        return sections;
    }

    public int getMinSectionY() {
        return MIN_SECTION_Y;
    }

    public int getMaxSectionY() {
        return MIN_SECTION_Y + SECTIONS - 1;
    }

    public int getSectionIndexFromSectionY(int sectionY) {
        return sectionY - MIN_SECTION_Y;
    }

    public boolean inHeight(int y) {
        return y >= MIN_SECTION_Y * 16 && y < (MIN_SECTION_Y + SECTIONS) * 16;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        if (!inHeight(pos.getY())) return net.minecraft.world.level.block.Blocks.AIR.defaultBlockState();
        return sections[getSectionIndexFromSectionY(pos.getY() >> 4)].getBlockState(pos.getX(), pos.getY(), pos.getZ());
    }

    /** Stores the state and answers the one it replaced. */
    public BlockState setBlockStateRaw(BlockPos pos, BlockState state) {
        return sections[getSectionIndexFromSectionY(pos.getY() >> 4)].setBlockState(pos.getX(), pos.getY(), pos.getZ(), state);
    }

    /** Every chunk is written when the world is saved, so there is nothing to remember. */
    public void markUnsaved() {
    }

    @Override
    public Map<AttachmentType<?>, Object> fabric$attachments() {
        return attachments;
    }
}
