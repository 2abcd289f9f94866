package com.sollerix.phantomblocks.ghost;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

import org.jspecify.annotations.Nullable;

/**
 * Whether a player is incognito, and the act of writing it, through a lookup and setter
 * installed from elsewhere. Until then every player reads as not incognito.
 *
 * @see EntityVeil
 */
public final class Incognito {
	/**
	 * Until installed, every player reads as not incognito and writes are dropped.
	 */
	private static Lookup lookup = (server, uuid) -> false;
	private static Setter setter = (server, uuid, on) -> {};

	private Incognito() {
	}

	/** Installs the reader. */
	public static void answeredBy(Lookup answer) {
		// Each install replaces the previous lookup, and the two are not chained.
		lookup = answer;
	}

	/** Installs the writer. */
	public static void writtenBy(Setter answer) {
		setter = answer;
	}

	/** Whether the player is incognito. */
	public static boolean on(@Nullable MinecraftServer server, UUID player) {
		// The server may be null and is passed through as is. The installed lookup decides what
		// that means.
		return lookup.on(server, player);
	}

	/** Sets whether the player is incognito. */
	public static void set(@Nullable MinecraftServer server, UUID player, boolean on) {
		setter.set(server, player, on);
	}

	@FunctionalInterface
	public interface Lookup {
		boolean on(@Nullable MinecraftServer server, UUID player);
	}

	@FunctionalInterface
	public interface Setter {
		void set(@Nullable MinecraftServer server, UUID player, boolean on);
	}
}
