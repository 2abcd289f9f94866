package com.sollerix.phantomblocks.ghost;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongArrayList;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.level.chunk.status.ChunkStatus;

public final class VeiledBlocks {
	// Search box around the camera, in sections.
	private static final int RADIUS_XZ = 12;
	private static final int RADIUS_Y = 6;
	/**
	 * Used with maybeHas so that sections whose palette cannot hold a faded state are skipped
	 * without a block-by-block scan.
	 */
	private static final Predicate<BlockState> IS_FADED = Veil::isFaded;
	/**
	 * Empty results are cached as well, so sections with no faded blocks are not rescanned on
	 * every pass.
	 */
	private static final long[] NONE = new long[0];

	// Faded block positions, memoised by section position. Entries are dropped by invalidate(),
	// and the whole map is cleared once it grows past its size limit.
	private static final Long2ObjectOpenHashMap<long[]> BY_SECTION = new Long2ObjectOpenHashMap<>();

	private VeiledBlocks() {}

	public static void invalidate(BlockPos pos) {
		BY_SECTION.remove(SectionPos.asLong(SectionPos.blockToSectionCoord(pos.getX()),
			SectionPos.blockToSectionCoord(pos.getY()), SectionPos.blockToSectionCoord(pos.getZ())));
	}

	public static void clear() {
		BY_SECTION.clear();
	}

	/**
	 * Visits every faded block in the already loaded chunks within the section box around the
	 * camera. Chunks that are not fully loaded are skipped; nothing is loaded here.
	 */
	public static void forEachNear(LevelReader level, BlockPos camera, PositionSink sink) {
		int centreX = SectionPos.blockToSectionCoord(camera.getX());
		int centreY = SectionPos.blockToSectionCoord(camera.getY());
		int centreZ = SectionPos.blockToSectionCoord(camera.getZ());
		BlockPos.MutableBlockPos found = new BlockPos.MutableBlockPos();

		// The box is 25 by 25 chunks (2 × 12 + 1) and at most 13 sections high.
		for (int x = centreX - RADIUS_XZ; x <= centreX + RADIUS_XZ; x++) {
			for (int z = centreZ - RADIUS_XZ; z <= centreZ + RADIUS_XZ; z++) {
				// Passing false means unloaded chunks come back as null and are skipped instead of
				// being loaded.
				ChunkAccess chunk = level.getChunk(x, z, ChunkStatus.FULL, false);
				if (chunk == null) continue;

				// Clamped to the chunk's own section range, so sections below or above the world
				// are never asked for.
				int lowest = Math.max(centreY - RADIUS_Y, chunk.getMinSectionY());
				int highest = Math.min(centreY + RADIUS_Y, chunk.getMaxSectionY());
				for (int y = lowest; y <= highest; y++) {
					for (long packed : positionsIn(chunk, x, y, z)) {
						// One mutable position is reused for every hit, so the sink must copy it
						// if it keeps it.
						found.set(BlockPos.getX(packed), BlockPos.getY(packed), BlockPos.getZ(packed));
						sink.accept(found);
					}
				}
			}
		}
	}

	/** The faded blocks of one section, scanned once and then remembered. */
	private static long[] positionsIn(ChunkAccess chunk, int sectionX, int sectionY, int sectionZ) {
		long key = SectionPos.asLong(sectionX, sectionY, sectionZ);
		long[] cached = BY_SECTION.get(key);
		if (cached != null) return cached;

		long[] found = scan(chunk, sectionX, sectionY, sectionZ);
		// Memory is bounded by clearing the whole map once it passes 16,384 sections. Cleared
		// entries are rescanned on their next visit.
		if (BY_SECTION.size() > 16_384) BY_SECTION.clear();
		BY_SECTION.put(key, found);
		return found;
	}

	private static long[] scan(ChunkAccess chunk, int sectionX, int sectionY, int sectionZ) {
		int index = chunk.getSectionIndexFromSectionY(sectionY);
		LevelChunkSection[] sections = chunk.getSections();
		// An index outside the chunk's sections yields no positions.
		if (index < 0 || index >= sections.length) return NONE;

		LevelChunkSection section = sections[index];
		// maybeHas checks only the palette, so a true result can still lead to a scan that finds
		// nothing.
		if (section.hasOnlyAir() || !section.maybeHas(IS_FADED)) return NONE;

		LongArrayList found = new LongArrayList();
		int originX = SectionPos.sectionToBlockCoord(sectionX);
		int originY = SectionPos.sectionToBlockCoord(sectionY);
		int originZ = SectionPos.sectionToBlockCoord(sectionZ);
		for (int y = 0; y < 16; y++) {
			for (int z = 0; z < 16; z++) {
				for (int x = 0; x < 16; x++) {
					if (Veil.isFaded(section.getBlockState(x, y, z))) {
						found.add(BlockPos.asLong(originX + x, originY + y, originZ + z));
					}
				}
			}
		}
		return found.toLongArray();
	}

	/** The survey's callback: it receives a reused MutableBlockPos and must not keep it. */
	@FunctionalInterface
	public interface PositionSink {
		void accept(BlockPos pos);
	}
}
