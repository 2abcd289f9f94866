// Stand-in for Minecraft's RegistryFriendlyByteBuf (not the real code): only what the mod and the stand-in game use.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

/** The buffer that synced data and play payloads are written to. */
public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
	public RegistryFriendlyByteBuf(ByteBuf source) {
		super(source);
	}
}
