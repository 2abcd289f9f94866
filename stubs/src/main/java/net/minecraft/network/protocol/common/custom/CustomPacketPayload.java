// Stand-in for Minecraft's CustomPacketPayload (not the real code): only what the mod and the stand-in game use.
package net.minecraft.network.protocol.common.custom;

import net.minecraft.resources.Identifier;

/** A mod's own packet, named by its type. */
public interface CustomPacketPayload {
	Type<? extends CustomPacketPayload> type();

	record Type<T extends CustomPacketPayload>(Identifier id) {
	}
}
