package com.sollerix.phantomblocks.ghost;

import com.sollerix.phantomblocks.Constants;
import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.codec.ByteBufCodecs;

/**
 * Boolean data components for ghost item stacks, registered at runtime.
 * <p>
 * {@code GHOST} marks an item stack as a ghost of itself; {@code RESTORING} is a second flag of
 * the same kind.
 */
public final class GhostComponents {
	/**
	 * These stay null until register() runs, and the readers in GhostItems check for that.
	 */
	public static DataComponentType<Boolean> GHOST;
	public static DataComponentType<Boolean> RESTORING;

	private GhostComponents() {
	}

	public static void register() {
		// Only GHOST is checked, so repeated calls return early without registering twice.
		if (GHOST != null) return;
		GHOST = register("ghost");
		RESTORING = register("restoring");
	}

	private static DataComponentType<Boolean> register(String name) {
		// The value is saved with Codec.BOOL and sent to clients with ByteBufCodecs.BOOL.
		return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, Constants.id(name),
				DataComponentType.<Boolean>builder().persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL).build());
	}
}
