package com.sollerix.phantomblocks.ghost;

import com.sollerix.phantomblocks.Constants;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.UUIDUtil;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.status.ChunkStatus;

import org.jspecify.annotations.Nullable;

/**
 * Traps. Keeps who laid the trap at each position, who charged an entity, and which players have
 * asked to be incognito, all as persistent attachments, and answers {@link Trap} and
 * {@link Incognito} from them.
 */
public final class Traps {
	private Traps() {}

	/** A position and who it was armed for: the shape the whole set is written to disk in. */
	private record Laid(BlockPos pos, UUID culprit) {
		static final Codec<Laid> CODEC = RecordCodecBuilder.create(i -> i.group(
				BlockPos.CODEC.fieldOf("pos").forGetter(Laid::pos),
				UUIDUtil.CODEC.fieldOf("culprit").forGetter(Laid::culprit)).apply(i, Laid::new));
	}

	/** Which positions are trapped, and for whom, written as a list of entries. */
	private static final Codec<Map<BlockPos, UUID>> CODEC = Laid.CODEC.listOf().xmap(
			list -> {
				// Duplicate positions in the saved list collapse to one entry, and the later entry
				// wins.
				Map<BlockPos, UUID> map = new HashMap<>();

				for (Laid laid : list) {
					map.put(laid.pos(), laid.culprit());
				}

				return map;
			},
			map -> {
				// Entries come out in the map's iteration order, so the order of the saved list
				// carries no meaning.
				List<Laid> list = new ArrayList<>(map.size());
				map.forEach((pos, culprit) -> list.add(new Laid(pos, culprit)));
				return list;
			});

	/**
	 * Reading with getAttachedOrCreate attaches an empty map, which is why lookups check
	 * hasAttached first.
	 */
	private static final AttachmentType<Map<BlockPos, UUID>> LAID = AttachmentRegistry.<Map<BlockPos, UUID>>builder()
			.initializer(HashMap::new)
			.persistent(CODEC)
			.buildAndRegister(Constants.id("traps_laid"));

	/** Who charged this entity, kept on the entity itself. */
	private static final AttachmentType<UUID> CHARGED_BY = AttachmentRegistry.<UUID>builder()
			.persistent(UUIDUtil.CODEC)
			.buildAndRegister(Constants.id("charged_by"));

	/** Whether a player has asked to be incognito. A respawned player still is. */
	private static final AttachmentType<Boolean> HIDDEN = AttachmentRegistry.<Boolean>builder()
			.initializer(() -> false)
			.persistent(Codec.BOOL)
			.copyOnDeath()
			.buildAndRegister(Constants.id("incognito"));

	/** Wires the trap, charge and incognito lookups, the break handler and the command. */
	public static void register() {
		// Each Traps::set reference resolves to the Level overload or the Entity overload by the
		// parameter types its slot expects.
		Trap.answeredBy(Traps::at, Traps::on);
		Trap.writtenBy(Traps::set, Traps::set);

		Incognito.answeredBy(Traps::incognito);
		Incognito.writtenBy(Traps::setIncognito);

		// Breaking a trapped block clears its trap.
		PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
			// The at() check keeps a break on an untrapped block from rewriting the chunk's map
			// and marking it unsaved. The client side never changes traps.
			if (!world.isClientSide() && at(world, pos) != null) Traps.set(world, pos, null);
		});

		registerCommand();
	}

	// --- the block -----------------------------------------------------

	/** Who laid the trap here, or null. Only a level's already loaded chunks are consulted. */
	private static @Nullable UUID at(BlockGetter level, BlockPos pos) {
		// A getter that is not a Level has no chunk attachments to read here, so it reads as
		// untrapped.
		if (!(level instanceof Level world)) return null;

		// Look only at a chunk that is already fully loaded; never load one for this check.
		ChunkAccess chunk = world.getChunk(pos.getX() >> 4, pos.getZ() >> 4, ChunkStatus.FULL, false);
		// The chunk is null when it is not loaded to FULL, which reads the same as no trap.
		if (chunk == null) return null;

		// Checking hasAttached first means a plain lookup never attaches an empty map to the
		// chunk.
		return chunk.hasAttached(LAID) ? chunk.getAttachedOrCreate(LAID).get(pos) : null;
	}

	private static void set(Level level, BlockPos pos, @Nullable UUID culprit) {
		// Unlike at(), this asks for the chunk unconditionally rather than only when it is already
		// loaded.
		ChunkAccess chunk = level.getChunk(pos);

		// A fresh map rather than mutating the attached one in place.
		Map<BlockPos, UUID> laid = new HashMap<>(chunk.getAttachedOrCreate(LAID));

		// A null culprit clears the position. Clearing one that was never trapped changes nothing
		// but still rewrites the map.
		if (culprit == null) {
			laid.remove(pos);
		} else {
			// The key must be immutable, or a mutable position reused by the caller would change
			// under the map.
			laid.put(pos.immutable(), culprit);
		}

		chunk.setAttached(LAID, laid);
		// Without this the new map may never reach disk, because the chunk would not count as
		// changed.
		chunk.markUnsaved();
	}

	// --- the charge ----------------------------------------------------

	private static @Nullable UUID on(Entity entity) {
		return entity.hasAttached(CHARGED_BY) ? entity.getAttached(CHARGED_BY) : null;
	}

	private static void set(Entity entity, @Nullable UUID culprit) {
		entity.setAttached(CHARGED_BY, culprit);
	}

	// --- incognito -----------------------------------------------------

	private static boolean incognito(@Nullable MinecraftServer server, UUID who) {
		// With no server, for instance on a client, nobody is incognito.
		if (server == null) return false;
		// Only online players are found. An offline player reads as not incognito, and setting the
		// flag for one does nothing.
		ServerPlayer player = server.getPlayerList().getPlayer(who);
		// Boolean.TRUE.equals also treats a null attachment as false.
		return player != null && Boolean.TRUE.equals(player.getAttachedOrCreate(HIDDEN));
	}

	private static void setIncognito(@Nullable MinecraftServer server, UUID who, boolean hidden) {
		if (server == null) return;
		ServerPlayer player = server.getPlayerList().getPlayer(who);
		if (player != null) player.setAttached(HIDDEN, hidden);
	}

	// --- the command ---------------------------------------------------

	/**
	 * {@code /incognito [true|false]}, which you can reach as {@code /ghostcraft incognito} too.
	 */
	private static void registerCommand() {
		CommandRegistrationCallback.EVENT.register((dispatcher, registry, environment) -> {
			// A fresh builder is made for each registration, so the two trees share no nodes.
			dispatcher.register(Commands.literal(Constants.MOD_ID).then(incognitoCommand()));
			dispatcher.register(incognitoCommand());
		});
	}

	private static LiteralArgumentBuilder<CommandSourceStack> incognitoCommand() {
		return Commands.literal("incognito")
				.executes(ctx -> tell(ctx.getSource(), false))
				.then(Commands.argument("hidden", BoolArgumentType.bool())
						.executes(ctx -> {
							// A non-player source such as the console makes this throw, and the
							// command fails before anything is set.
							ServerPlayer player = ctx.getSource().getPlayerOrException();
							setIncognito(ctx.getSource().getServer(), player.getUUID(),
									BoolArgumentType.getBool(ctx, "hidden"));
							// This reads the state back after the write rather than echoing the
							// argument.
							return tell(ctx.getSource(), true);
						}));
	}

	private static int tell(CommandSourceStack source, boolean changed) throws CommandSyntaxException {
		ServerPlayer player = source.getPlayerOrException();
		boolean hidden = incognito(source.getServer(), player.getUUID());

		// A translated confirmation after a change, the bare state when only asked.
		Component said = changed
				? Component.translatable(hidden
						? "command.ghostcraft.incognito.on" : "command.ghostcraft.incognito.off")
						.withStyle(ChatFormatting.GREEN)
				: Component.literal(String.valueOf(hidden))
						.withStyle(hidden ? ChatFormatting.GREEN : ChatFormatting.GRAY);

		source.sendSuccess(() -> said, false);
		// One success, the count brigadier expects from a command that ran.
		return 1;
	}
}
