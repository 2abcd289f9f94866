/*
 * Holds worn camo as a second per-chunk map from position to Painted, under its own attachment id
 * and separate from the pin map, though it uses the same Painted record. register routes
 * CamoWorn's lookup and setter here and clears an entry when a player breaks its block on the
 * server. Reads take the chunk's own attachment without loading anything, so on the client they
 * answer from the synced copy. Writes replace the whole map, mark the chunk for saving and, on a
 * server, call PinNudge.sendLater.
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

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentSyncPredicate;
import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.status.ChunkStatus;

import org.jspecify.annotations.Nullable;

/**
 * Stored like {@link com.sollerix.phantomblocks.ghost.CamoPins}: a persistent
 * chunk attachment synced to every client. Writing the value already stored is
 * skipped, so nothing is marked unsaved or sent.
 */
public final class CamoWorns {
    private CamoWorns() {}

    public static void register() {
        CamoWorn.answeredBy(CamoWorns::at);
        CamoWorn.writtenBy(CamoWorns::set);
        // Runs after a player breaks a block; clearing only when an entry exists means ordinary
        // breaks never touch the chunk's attachment.
        PlayerBlockBreakEvents.AFTER.register((level, player, pos, state, blockEntity) -> {
            if (!level.isClientSide() && at(level, pos) != null) set(level, pos, null);
        });
    }

    private static CamoPin.@Nullable Painted at(BlockGetter level, BlockPos pos) {
        // A getter that is not a Level falls back to the client's current level, and if there is
        // none the answer is null.
        Level world = level instanceof Level here ? here : ClientLevels.current();
        if (world == null) return null;
        // Shifting by 4 floors block coordinates to chunk coordinates, so z = -17 gives -2. With
        // load set to false, an unloaded chunk is null and the lookup answers null.
        var chunk = world.getChunk(pos.getX() >> 4, pos.getZ() >> 4, ChunkStatus.FULL, false);
        // hasAttached keeps a plain read from attaching an empty map.
        return chunk instanceof AttachmentTarget target && target.hasAttached(WORN)
                ? target.getAttachedOrCreate(WORN).get(pos)
                : null;
    }

    private static void set(Level level, BlockPos pos, CamoPin.@Nullable Painted worn) {
        ChunkAccess chunk = level.getChunk(pos);
        // This getAttachedOrCreate can attach an empty map to the chunk even when the early return
        // below is then taken.
        Map<BlockPos, CamoPin.Painted> notes = chunk.getAttachedOrCreate(WORN);
        // Returns early when clearing a position that has no entry, or when the new value equals
        // the stored one; since Painted is a record, equality compares both state and face.
        // Writing the same state and face twice leaves the second call with no save flag and no
        // nudge.
        if (worn == null ? !notes.containsKey(pos) : worn.equals(notes.get(pos))) return;

        // A fresh copy is edited so the already attached map is not changed in place, and the
        // update goes in through setAttached. immutable() keeps a mutable position key from
        // shifting after it is stored.
        Map<BlockPos, CamoPin.Painted> next = new HashMap<>(notes);
        if (worn == null) next.remove(pos);
        else next.put(pos.immutable(), worn);

        chunk.setAttached(WORN, next);
        // Flags the chunk so that the new map is written at its next save.
        chunk.markUnsaved();

        if (level instanceof ServerLevel server) PinNudge.sendLater(server, pos);
    }

    /**
     * Saved as a list of pos, state and face entries and rebuilt into a map on load, where a
     * repeated position keeps the last entry. This field and STREAM have to stay above WORN
     * because static fields initialise in textual order.
     */
    private static final Codec<Map<BlockPos, CamoPin.Painted>> CODEC = Note.CODEC.listOf()
            .xmap(
                    notes -> {
                        Map<BlockPos, CamoPin.Painted> map = new HashMap<>();
                        for (Note note : notes) map.put(note.pos(), new CamoPin.Painted(note.state(), note.face()));
                        return map;
                    },
                    map -> {
                        List<Note> notes = new ArrayList<>(map.size());
                        map.forEach((pos, worn) -> notes.add(new Note(pos, worn.state(), worn.face())));
                        return notes;
                    });

    /**
     * Block states travel as varint ids from the block-state registry, so both sides need matching
     * ids.
     */
    private static final StreamCodec<ByteBuf, BlockState> STATE = ByteBufCodecs.idMapper(Block.BLOCK_STATE_REGISTRY);

    /**
     * The count comes first, then the position, state id and face of each entry; the encoder and
     * decoder have to keep this order.
     */
    private static final StreamCodec<ByteBuf, Map<BlockPos, CamoPin.Painted>> STREAM = StreamCodec.of(
            (buffer, map) -> {
                ByteBufCodecs.VAR_INT.encode(buffer, map.size());
                map.forEach((pos, worn) -> {
                    BlockPos.STREAM_CODEC.encode(buffer, pos);
                    STATE.encode(buffer, worn.state());
                    Direction.STREAM_CODEC.encode(buffer, worn.face());
                });
            },
            buffer -> {
                int count = ByteBufCodecs.VAR_INT.decode(buffer);
                Map<BlockPos, CamoPin.Painted> map = new HashMap<>(count);
                for (int i = 0; i < count; i++) {
                    BlockPos pos = BlockPos.STREAM_CODEC.decode(buffer);
                    BlockState state = STATE.decode(buffer);
                    map.put(pos, new CamoPin.Painted(state, Direction.STREAM_CODEC.decode(buffer)));
                }
                return map;
            });

    /**
     * Each chunk starts with an empty map; the value is saved with CODEC and synced with STREAM to
     * all clients.
     */
    private static final AttachmentType<Map<BlockPos, CamoPin.Painted>> WORN = AttachmentRegistry.<Map<BlockPos, CamoPin.Painted>>builder()
            .initializer(HashMap::new)
            .persistent(CODEC)
            .syncWith(STREAM.cast(), AttachmentSyncPredicate.all())
            .buildAndRegister(Constants.id("camo_worn"));

    private record Note(BlockPos pos, BlockState state, Direction face) {
        static final Codec<Note> CODEC = RecordCodecBuilder.create(note -> note.group(
                        BlockPos.CODEC.fieldOf("pos").forGetter(Note::pos),
                        BlockState.CODEC.fieldOf("state").forGetter(Note::state),
                        Direction.CODEC.fieldOf("face").forGetter(Note::face))
                .apply(note, Note::new));
    }
}
