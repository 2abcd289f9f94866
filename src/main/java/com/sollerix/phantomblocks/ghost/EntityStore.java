package com.sollerix.phantomblocks.ghost;

import net.minecraft.world.entity.Entity;

/**
 * The door into entity storage.
 * <p>
 * Reading and writing go through lookups and setters that are installed from elsewhere. Readers
 * used before they are answered get zero; writers used before they are installed do nothing.
 *
 * @see EntityVeil
 */
public final class EntityStore {
	/**
	 * Until answeredBy and writtenBy run, every reader returns 0 and every writer is a no-op.
	 */
	private static IntLookup veil = entity -> 0;
	private static IntSetter setVeil = (entity, level) -> {};
	private static IntLookup charges = entity -> 0;
	private static IntSetter setCharges = (entity, value) -> {};
	private static LongLookup blastedAt = entity -> 0L;
	private static LongSetter setBlastedAt = (entity, time) -> {};

	private EntityStore() {
	}

	/** Installs the readers. */
	public static void answeredBy(IntLookup veil, IntLookup charges, LongLookup blastedAt) {
		// All three readers are replaced together. A null argument is stored as is, and the
		// matching reader then throws when used.
		EntityStore.veil = veil;
		EntityStore.charges = charges;
		EntityStore.blastedAt = blastedAt;
	}

	/** Installs the writers. */
	public static void writtenBy(IntSetter setVeil, IntSetter setCharges, LongSetter setBlastedAt) {
		EntityStore.setVeil = setVeil;
		EntityStore.setCharges = setCharges;
		EntityStore.setBlastedAt = setBlastedAt;
	}

	public static int veil(Entity entity) {
		return veil.of(entity);
	}

	public static void setVeil(Entity entity, int level) {
		// The level is clamped before the installed setter sees it, so 12 stores Veil.MAX and -3
		// stores 0.
		setVeil.set(entity, Math.clamp(level, 0, Veil.MAX));
	}

	public static int charges(Entity entity) {
		return charges.of(entity);
	}

	public static void setCharges(Entity entity, int value) {
		// Only the lower bound is enforced: -2 stores 0, and large values pass through.
		setCharges.set(entity, Math.max(0, value));
	}

	public static long blastedAt(Entity entity) {
		return blastedAt.of(entity);
	}

	public static void setBlastedAt(Entity entity, long gameTime) {
		// Unlike the other writers, the time is passed on without clamping.
		setBlastedAt.set(entity, gameTime);
	}

	@FunctionalInterface
	public interface IntLookup {
		int of(Entity entity);
	}

	@FunctionalInterface
	public interface IntSetter {
		void set(Entity entity, int value);
	}

	@FunctionalInterface
	public interface LongLookup {
		long of(Entity entity);
	}

	@FunctionalInterface
	public interface LongSetter {
		void set(Entity entity, long value);
	}
}
