/*
 * Keeps, for each chunk, a map from camo position to the face that was clicked, stored as a Fabric
 * chunk attachment that is saved with the chunk and synced to every player. register plugs the
 * private at and set into CamoFace, so the rest of the code reaches this storage only through that
 * hook. set also nudges clients after a change, and a player breaking a block that has an entry
 * clears that entry on the server.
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
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.status.ChunkStatus;

import org.jspecify.annotations.Nullable;

/**
 * Clicked face for each placed face camo, stored on the chunk and synced to players.
 */
public final class CamoFaces {

    /**
     * On disk the map becomes a list of pos/face records; when loading, a position listed twice
     * keeps its later face.
     */
    private static final Codec<Map<BlockPos, Direction>> CODEC =
            Faced.CODEC.listOf().xmap(
                    list -> {
                        Map<BlockPos, Direction> map = new HashMap<>();
                        for (Faced faced : list) {
                            map.put(faced.pos(), faced.face());
                        }
                        return map;
                    },
                    map -> {
                        List<Faced> list = new ArrayList<>(map.size());
                        map.forEach((pos, face) -> list.add(new Faced(pos, face)));
                        return list;
                    }
            );

    /**
     * Network form is a VarInt entry count followed by each position and then its direction; the
     * decoder reads them back in the same order.
     */
    private static final StreamCodec<ByteBuf, Map<BlockPos, Direction>> STREAM = StreamCodec.of(
            (buffer, map) -> {
                ByteBufCodecs.VAR_INT.encode(buffer, map.size());
                map.forEach((pos, face) -> {
                    BlockPos.STREAM_CODEC.encode(buffer, pos);
                    Direction.STREAM_CODEC.encode(buffer, face);
                });
            },
            buffer -> {
                int count = ByteBufCodecs.VAR_INT.decode(buffer);
                Map<BlockPos, Direction> map = new HashMap<>(count);
                for (int i = 0; i < count; i++) {
                    BlockPos pos = BlockPos.STREAM_CODEC.decode(buffer);
                    map.put(pos, Direction.STREAM_CODEC.decode(buffer));
                }
                return map;
            }
    );

    /**
     * Each chunk starts with an empty map, is saved with CODEC and is sent to every player with
     * STREAM.
     */
    private static final AttachmentType<Map<BlockPos, Direction>> FACES = AttachmentRegistry
            .<Map<BlockPos, Direction>>builder()
            .initializer(HashMap::new)
            .persistent(CODEC)
            .syncWith(STREAM.cast(), AttachmentSyncPredicate.all())
            .buildAndRegister(Constants.id("camo_faces"));

    private CamoFaces() {
    }

    /**
     * Must run at startup, before any face is read or written.
     */
    public static void register() {
        CamoFace.answeredBy(CamoFaces::at);
        CamoFace.writtenBy(CamoFaces::set);

        // Drop face data when the block is broken.
        PlayerBlockBreakEvents.AFTER.register((level, player, pos, state, blockEntity) -> {
            // Checking for an entry first means breaking an ordinary block neither creates an
            // attachment nor marks the chunk unsaved.
            if (!level.isClientSide() && at(level, pos) != null) {
                set(level, pos, null);
            }
        });
    }

    private static @Nullable Direction at(BlockGetter level, BlockPos pos) {
        // A getter that is not a Level is answered from the current client level instead.
        Level world = level instanceof Level here ? here : ClientLevels.current();
        if (world == null) {
            return null;
        }
        // Chunk coordinates are block coordinates shifted right by 4, for example x = 35 gives 2
        // and x = -1 gives -1. Passing false means a chunk that is not loaded returns null instead
        // of being loaded.
        ChunkAccess chunk = world.getChunk(pos.getX() >> 4, pos.getZ() >> 4, ChunkStatus.FULL, false);
        if (chunk == null) {
            return null;
        }
        // hasAttached comes first so that a read never creates an empty attachment.
        return chunk.hasAttached(FACES)
            ? chunk.getAttachedOrCreate(FACES).get(pos)
            : null;
    }

    private static void set(Level level, BlockPos pos, @Nullable Direction face) {
        ChunkAccess chunk = level.getChunk(pos);
        // Works on a copy and stores it back with setAttached, so the map already attached is
        // never edited in place.
        Map<BlockPos, Direction> faces = new HashMap<>(chunk.getAttachedOrCreate(FACES));
        if (face == null) {
            faces.remove(pos);
        } else {
            // An immutable key cannot be changed later by a caller reusing a mutable position.
            faces.put(pos.immutable(), face);
        }
        chunk.setAttached(FACES, faces);
        // Marks the chunk so the changed faces are written when it is saved.
        chunk.markUnsaved();
        // Nudge after the attachment and block update arrive on the client.
        if (level instanceof ServerLevel server) {
            PinNudge.sendLater(server, pos);
        }
    }

    /**
     * One saved entry, written with the field names pos and face.
     */
    private record Faced(BlockPos pos, Direction face) {
        static final Codec<Faced> CODEC = RecordCodecBuilder.create(faced -> faced.group(
                BlockPos.CODEC.fieldOf("pos").forGetter(Faced::pos),
                Direction.CODEC.fieldOf("face").forGetter(Faced::face)
        ).apply(faced, Faced::new));
    }
}
