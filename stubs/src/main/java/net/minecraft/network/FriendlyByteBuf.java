// Stand-in for Minecraft's FriendlyByteBuf (not the real code): only what the mod and the stand-in game use.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;

/** A buffer sharing another one's bytes (and growing it), with its own reader and writer index. */
@SuppressWarnings("deprecation")
public class FriendlyByteBuf extends DuplicatedByteBuf {
	public FriendlyByteBuf(ByteBuf source) {
		super(source);
	}
}
