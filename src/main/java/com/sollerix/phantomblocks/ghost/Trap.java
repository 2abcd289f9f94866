/*
 * Routes culprit reads and writes for block positions and for entities through four static
 * function slots. answeredBy replaces both readers and writtenBy replaces both writers; each call
 * overwrites what was installed before, for every caller, and the static accessors only delegate.
 * Until then, reads give a null culprit and writes are dropped.
 */
package com.sollerix.phantomblocks.ghost;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

/**
 * Who set a trap, on blocks and on entities, through lookups and setters installed from
 * elsewhere. Until then there is no culprit and writes do nothing.
 */
public final class Trap {
	private static Lookup lookup = (level, pos) -> null;
	private static Setter setter = (level, pos, culprit) -> {};
	private static EntityLookup entityLookup = entity -> null;
	private static EntitySetter entitySetter = (entity, culprit) -> {};

	private Trap() {
	}

	/** Installs the readers. */
	public static void answeredBy(Lookup blocks, EntityLookup entities) {
		// Readers and writers are installed separately, so installing only readers leaves writes
		// still ignored.
		lookup = blocks;
		entityLookup = entities;
	}

	public static void writtenBy(Setter blocks, EntitySetter entities) {
		setter = blocks;
		entitySetter = entities;
	}

	/**
	 * A null result means no culprit, which is the only answer before answeredBy runs.
	 */
	public static @Nullable UUID at(BlockGetter level, BlockPos pos) {
		return lookup.at(level, pos);
	}

	public static void set(Level level, BlockPos pos, @Nullable UUID culprit) {
		setter.set(level, pos, culprit);
	}

	public static @Nullable UUID on(Entity entity) {
		return entityLookup.on(entity);
	}

	public static void set(Entity entity, @Nullable UUID culprit) {
		entitySetter.set(entity, culprit);
	}

	@FunctionalInterface
	public interface Lookup {
		@Nullable UUID at(BlockGetter level, BlockPos pos);
	}

	@FunctionalInterface
	public interface Setter {
		void set(Level level, BlockPos pos, @Nullable UUID culprit);
	}

	@FunctionalInterface
	public interface EntityLookup {
		@Nullable UUID on(Entity entity);
	}

	@FunctionalInterface
	public interface EntitySetter {
		void set(Entity entity, @Nullable UUID culprit);
	}
}
