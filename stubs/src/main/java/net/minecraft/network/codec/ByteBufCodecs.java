// Stand-in for Minecraft's ByteBufCodecs (not the real code): only what the mod and the stand-in game use.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;
import net.minecraft.core.IdMap;

import java.util.Objects;

/** Stream codecs of plain values over netty buffers. */
public final class ByteBufCodecs {
	private ByteBufCodecs() {}

	public static final StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
	/** An int in 1 to 5 bytes, 7 bits each, low bits first; the high bit says more follow. */
	public static final StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of((buf, value) -> {
		for (; (value & ~0x7F) != 0; value >>>= 7) buf.writeByte(value & 0x7F | 0x80);
		buf.writeByte(value);
	}, buf -> {
		int value = 0;
		for (int shift = 0; ; shift += 7) {
			byte b = buf.readByte();
			value |= (b & 0x7F) << shift;
			if ((b & 0x80) == 0) return value;
		}
	});

	/** A value sent as its id in the map, a VarInt; an unknown value or id fails on reading. */
	public static <T> StreamCodec<ByteBuf, T> idMapper(IdMap<T> map) {
		return VAR_INT.map(id -> Objects.requireNonNull(map.byId(id), "Unknown id"), map::getId);
	}
}
