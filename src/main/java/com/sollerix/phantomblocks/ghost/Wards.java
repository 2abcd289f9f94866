/*
 * Stores block ownership seals per chunk in a Fabric attachment that is saved with a codec and
 * synced to clients with a stream codec, and plugs itself into Ward as its lookup and setter
 * through register(). Lookups go through sealsIn, which remembers the last chunk's map per thread
 * and trusts it only while the shared generation counter is unchanged. Writes, client chunk loads
 * and nudges bump that counter. A write copies the map, applies the change, reattaches the copy,
 * marks the chunk unsaved and, on a server, schedules a nudge.
 */
package com.sollerix.phantomblocks.ghost;

import com.sollerix.phantomblocks.Constants;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentSyncPredicate;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientChunkEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.UUIDUtil;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.status.ChunkStatus;

import org.jspecify.annotations.Nullable;

/**
 * Storage behind Ward: a map from position to owner, kept in a persistent attachment on each
 * chunk and synced to clients.
 */
public final class Wards {
	/**
	 * The saved form is a list of pos and owner records; when a list repeats a position, the owner
	 * listed last wins.
	 */
	private static final Codec<Map<BlockPos, UUID>> CODEC = Seal.CODEC.listOf().xmap(list -> {
		Map<BlockPos, UUID> map = new HashMap<>();
		for (Seal seal : list) map.put(seal.pos(), seal.owner());
		return map;
	}, map -> {
		List<Seal> list = new ArrayList<>(map.size());
		map.forEach((pos, owner) -> list.add(new Seal(pos, owner)));
		return list;
	});

	/**
	 * The network form is a VarInt count followed by that many position and UUID pairs, and the
	 * decoder presizes the map to that count.
	 */
	private static final StreamCodec<ByteBuf, Map<BlockPos, UUID>> STREAM =
		StreamCodec.of((buffer, map) -> {
			ByteBufCodecs.VAR_INT.encode(buffer, map.size());
			map.forEach((pos, owner) -> { BlockPos.STREAM_CODEC.encode(buffer, pos); UUIDUtil.STREAM_CODEC.encode(buffer, owner); });
		}, buffer -> {
			int count = ByteBufCodecs.VAR_INT.decode(buffer);
			Map<BlockPos, UUID> map = new HashMap<>(count);
			for (int i = 0; i < count; i++) map.put(BlockPos.STREAM_CODEC.decode(buffer), UUIDUtil.STREAM_CODEC.decode(buffer));
			return map;
		});

	/**
	 * Each chunk starts with an empty mutable map, and the attachment syncs to all players.
	 */
	private static final AttachmentType<Map<BlockPos, UUID>> SEALS = AttachmentRegistry.<Map<BlockPos, UUID>>builder()
		.initializer(HashMap::new)
		.persistent(CODEC)
		.syncWith(STREAM.cast(), AttachmentSyncPredicate.all())
		.buildAndRegister(Constants.id("wards"));

	/**
	 * Bumped on every ward write, every client chunk load and every nudge; invalidates the cached
	 * lookups.
	 */
	private static volatile int generation;

	/** Per-thread memo of the last chunk whose seals were looked up. */
	private static final ThreadLocal<Remembered> LAST = ThreadLocal.withInitial(Remembered::new);

	private static final class Remembered {
		/**
		 * The -1 cannot equal the starting generation of 0, so a thread's first lookup reads the
		 * chunk.
		 */
		int generation = -1;
		long chunk = Long.MIN_VALUE;
		@Nullable Level level;
		@Nullable Map<BlockPos, UUID> seals;
	}

	private Wards() {}

	public static void register() {
		Ward.answeredBy(Wards::owner);
		Ward.writtenBy(Wards::set);
		// A broken block loses its seal.
		PlayerBlockBreakEvents.AFTER.register((level, player, pos, state, entity) -> {
			// Only the server clears the seal.
			if (!level.isClientSide() && owner(level, pos) != null) set(level, pos, null);
		});
	}

	/** Every client chunk load brings new seals, so cached lookups are dropped. */
	public static void watchChunks() {
		ClientChunkEvents.CHUNK_LOAD.register((level, chunk) -> generation++);
	}

	/** A nudge follows each synced change to a chunk's seals, so cached lookups are dropped. */
	public static void nudged() {
		generation++;
	}

	private static @Nullable UUID owner(BlockGetter level, BlockPos pos) {
		Map<BlockPos, UUID> map = sealsIn(level, pos);
		return map == null ? null : map.get(pos);
	}

	/** The seals of the loaded chunk containing pos, or null when it has none. */
	private static @Nullable Map<BlockPos, UUID> sealsIn(BlockGetter level, BlockPos pos) {
		// Chunk X fills the high 32 bits and chunk Z the low 32; the mask stops a negative Z from
		// overwriting them. Block (-20, 64, 35) gives chunk (-2, 2) and key 0xFFFFFFFE00000002.
		long key = ((long) (pos.getX() >> 4) << 32) | ((pos.getZ() >> 4) & 0xFFFFFFFFL);
		// A getter that is not a Level falls back to ClientLevels.current().
		Level world = level instanceof Level here ? here : ClientLevels.current();
		Remembered last = LAST.get();
		// A remembered null means the chunk has no seals, and it is returned just like a map.
		if (last.generation == generation && last.chunk == key && last.level == world) return last.seals;

		Map<BlockPos, UUID> found = null;
		if (world != null) {
			ChunkAccess chunk = world.getChunk(pos.getX() >> 4, pos.getZ() >> 4, ChunkStatus.FULL, false);
			// Checking hasAttached first keeps a lookup from creating an empty attachment.
			if (chunk != null && chunk.hasAttached(SEALS)) {
				Map<BlockPos, UUID> map = chunk.getAttachedOrCreate(SEALS);
				// An empty map is reported as null, so callers see one case for no seals.
				if (!map.isEmpty()) found = map;
			}
		}
		last.generation = generation;
		last.chunk = key;
		last.level = world;
		last.seals = found;
		return found;
	}

	private static void set(Level level, BlockPos pos, @Nullable UUID owner) {
		ChunkAccess chunk = level.getChunk(pos);
		// The change is made on a copy that setAttached then stores, instead of editing the
		// attached map in place.
		Map<BlockPos, UUID> map = new HashMap<>(chunk.getAttachedOrCreate(SEALS));
		// The key is made immutable, because a MutableBlockPos changed later would no longer match
		// its entry.
		if (owner == null) map.remove(pos);
		else map.put(pos.immutable(), owner);
		chunk.setAttached(SEALS, map);
		chunk.markUnsaved();
		// Bumping after the write makes every thread's remembered lookup miss.
		generation++;
		if (level instanceof ServerLevel server) PinNudge.sendLater(server, pos);
	}

	/**
	 * Only used as the list entry of CODEC, with fields "pos" and "owner".
	 */
	private record Seal(BlockPos pos, UUID owner) {
		static final Codec<Seal> CODEC = RecordCodecBuilder.create(i -> i.group(
				BlockPos.CODEC.fieldOf("pos").forGetter(Seal::pos),
				UUIDUtil.CODEC.fieldOf("owner").forGetter(Seal::owner))
			.apply(i, Seal::new));
	}
}
