/*
 * A clientbound payload carrying one block position. register binds the payload type to its codec
 * in Fabric's clientbound play registry, and sendLater queues a server task that, a tick later,
 * sends a fresh payload to each player then tracking that position.
 */
package com.sollerix.phantomblocks.ghost;

import com.sollerix.phantomblocks.Constants;

import io.netty.buffer.ByteBuf;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/**
 * A clientbound nudge about a block position, sent to the players tracking it.
 */
public record PinNudge(BlockPos pos) implements CustomPacketPayload {
	public static final CustomPacketPayload.Type<PinNudge> TYPE =
			new CustomPacketPayload.Type<>(Constants.id("pin_nudge"));

	/**
	 * The payload goes over the network as just the position, through the vanilla block position
	 * codec, and decoding wraps it back in a record.
	 */
	public static final StreamCodec<ByteBuf, PinNudge> CODEC =
			BlockPos.STREAM_CODEC.map(PinNudge::new, PinNudge::pos);

	@Override
	public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}

	public static void register() {
		PayloadTypeRegistry.clientboundPlay().register(TYPE, CODEC);
	}

	/** Sends the nudge on the next server tick. */
	public static void sendLater(ServerLevel level, BlockPos pos) {
		MinecraftServer server = level.getServer();
		// An immutable copy, so a mutable position the caller keeps changing cannot alter what the
		// deferred task sends.
		BlockPos frozen = pos.immutable();
		server.schedule(new TickTask(server.getTickCount() + 1, () -> {
			// Tracking players are looked up when the task runs, not when it was scheduled.
			for (ServerPlayer player : PlayerLookup.tracking(level, frozen)) {
				ServerPlayNetworking.send(player, new PinNudge(frozen));
			}
		}));
	}
}
