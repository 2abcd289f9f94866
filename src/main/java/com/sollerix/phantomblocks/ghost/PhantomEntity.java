package com.sollerix.phantomblocks.ghost;

import java.util.UUID;

import org.jspecify.annotations.Nullable;

/**
 * What an entity carries for this mod: its veil, its charges, the time of its last blast and the
 * trap holding it.
 *
 * @see Blame
 */
public interface PhantomEntity {
	int phantomBlocks$veil();

	int phantomBlocks$charges();

	void phantomBlocks$setCharges(int charges);

	default boolean phantomBlocks$charged() {
		// Zero or negative charges both count as uncharged.
		return phantomBlocks$charges() > 0;
	}

	/** Time of the last blast. */
	long phantomBlocks$blastedAt();

	void phantomBlocks$setBlastedAt(long gameTime);

	/** The trap holding on, if any. */
	Blame.@Nullable Trap phantomBlocks$trap();

	int phantomBlocks$trapVariant();

	@Nullable UUID phantomBlocks$trapCulprit();

	/** Sets the trap, its variant and its culprit at once. */
	void phantomBlocks$setTrap(Blame.Trap kind, int variant, @Nullable UUID culprit);

	/**
	 * EntityVeil.setLevel passes levels through without clamping.
	 */
	void phantomBlocks$setVeil(int level);
}
