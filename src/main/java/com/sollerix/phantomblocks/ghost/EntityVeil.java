package com.sollerix.phantomblocks.ghost;

import net.minecraft.world.entity.Entity;

/**
 * Access to an entity's veil level through {@link PhantomEntity}; entities that are not one have
 * level 0 and ignore writes.
 */
public final class EntityVeil {
	private EntityVeil() {
	}

	public static int level(Entity entity) {
		// Only PhantomEntity carries a level.
		return entity instanceof PhantomEntity phantom ? phantom.phantomBlocks$veil() : 0;
	}

	public static void setLevel(Entity entity, int level) {
		// No clamping happens here, unlike EntityStore.setVeil.
		if (entity instanceof PhantomEntity phantom) phantom.phantomBlocks$setVeil(level);
	}
}
