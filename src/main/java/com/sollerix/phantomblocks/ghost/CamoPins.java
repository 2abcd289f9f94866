/*
 * Keeps camo pins as a per-chunk map from block position to Painted, held in a Fabric chunk
 * attachment that is saved with the chunk and synced to all clients. register plugs at and set
 * into CamoPin, so every read and write made through CamoPin lands on this map, and it adds a
 * server-side hook that drops a pin when a player breaks its block. A write copies the current
 * map, edits the copy and attaches it back, then marks the chunk for saving and, on a server,
 * calls PinNudge.sendLater for the position.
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
 * Pins are kept per chunk, as a persistent chunk attachment synced to every
 * client, so lookups on the client answer from the client's own copy.
 */
public final class CamoPins {
    private CamoPins() {}

    /**
     * Needs to run before CamoPin is used, because until then CamoPin answers null and drops
     * writes.
     */
    public static void register() {
        CamoPin.answeredBy(CamoPins::at);
        CamoPin.writtenBy(CamoPins::set);
        // a broken block loses its pin
        PlayerBlockBreakEvents.AFTER.register((level, player, pos, state, blockEntity) -> {
            // Checking for a pin first keeps ordinary block breaks away from set, whose
            // getAttachedOrCreate would otherwise attach an empty map to the chunk.
            if (!level.isClientSide() && at(level, pos) != null) set(level, pos, null);
        });
    }

    private static CamoPin.@Nullable Painted at(BlockGetter level, BlockPos pos) {
        // A BlockGetter that is not a Level falls back to the client's current level, and with no
        // level at all the answer is null.
        Level world = level instanceof Level here ? here : ClientLevels.current();
        if (world == null) return null;
        // Shifting by 4 floors block coordinates to chunk coordinates, so x = -1 gives chunk -1
        // and x = 17 gives chunk 1. Passing false means an unloaded chunk comes back null instead
        // of being loaded, and the instanceof test below then yields null.
        var chunk = world.getChunk(pos.getX() >> 4, pos.getZ() >> 4, ChunkStatus.FULL, false);
        // hasAttached is checked first so that a plain read never creates and attaches an empty
        // map.
        return chunk instanceof AttachmentTarget target && target.hasAttached(PINS)
                ? target.getAttachedOrCreate(PINS).get(pos)
                : null;
    }

    private static void set(Level level, BlockPos pos, CamoPin.@Nullable Painted pinned) {
        ChunkAccess chunk = level.getChunk(pos);
        // Editing a copy leaves the already attached map unchanged for anyone holding it, and the
        // new value goes in through setAttached.
        Map<BlockPos, CamoPin.Painted> pins = new HashMap<>(chunk.getAttachedOrCreate(PINS));
        // Removing a position that has no pin still re-attaches the map and marks the chunk.
        // immutable() keeps a mutable position from changing under its hash key after it is
        // stored.
        if (pinned == null) pins.remove(pos);
        else pins.put(pos.immutable(), pinned);
        chunk.setAttached(PINS, pins);
        // Flags the chunk as changed so that the new map is written at its next save.
        chunk.markUnsaved();
        if (level instanceof ServerLevel server) PinNudge.sendLater(server, pos);
    }

    /**
     * The saved form is a list of pos, state and face entries, rebuilt into a map on load; if two
     * entries share a position, the later one wins. CODEC and STREAM sit above PINS because static
     * fields initialise in textual order and PINS is built from both.
     */
    private static final Codec<Map<BlockPos, CamoPin.Painted>> CODEC = Pin.CODEC.listOf()
            .xmap(
                    pins -> {
                        Map<BlockPos, CamoPin.Painted> map = new HashMap<>();
                        for (Pin pin : pins) map.put(pin.pos(), new CamoPin.Painted(pin.state(), pin.face()));
                        return map;
                    },
                    map -> {
                        List<Pin> pins = new ArrayList<>(map.size());
                        map.forEach((pos, painted) -> pins.add(new Pin(pos, painted.state(), painted.face())));
                        return pins;
                    });

    /**
     * Each block state is sent as its varint id in the block-state registry, so both sides need
     * the same registry ids.
     */
    private static final StreamCodec<ByteBuf, BlockState> STATE = ByteBufCodecs.idMapper(Block.BLOCK_STATE_REGISTRY);

    /**
     * The wire form is an entry count followed by each entry's position, state id and face, and
     * the decoder has to read them back in exactly this order.
     */
    private static final StreamCodec<ByteBuf, Map<BlockPos, CamoPin.Painted>> STREAM = StreamCodec.of(
            (buffer, map) -> {
                ByteBufCodecs.VAR_INT.encode(buffer, map.size());
                map.forEach((pos, painted) -> {
                    BlockPos.STREAM_CODEC.encode(buffer, pos);
                    STATE.encode(buffer, painted.state());
                    Direction.STREAM_CODEC.encode(buffer, painted.face());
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
     * Every chunk starts with an empty HashMap, and AttachmentSyncPredicate.all() sends the value
     * to all clients rather than a chosen few.
     */
    private static final AttachmentType<Map<BlockPos, CamoPin.Painted>> PINS = AttachmentRegistry.<Map<BlockPos, CamoPin.Painted>>builder()
            .initializer(HashMap::new)
            .persistent(CODEC)
            .syncWith(STREAM.cast(), AttachmentSyncPredicate.all())
            .buildAndRegister(Constants.id("camo_pins"));

    private record Pin(BlockPos pos, BlockState state, Direction face) {
        static final Codec<Pin> CODEC = RecordCodecBuilder.create(pin -> pin.group(
                        BlockPos.CODEC.fieldOf("pos").forGetter(Pin::pos),
                        BlockState.CODEC.fieldOf("state").forGetter(Pin::state),
                        Direction.CODEC.fieldOf("face").forGetter(Pin::face))
                .apply(pin, Pin::new));
    }
}
