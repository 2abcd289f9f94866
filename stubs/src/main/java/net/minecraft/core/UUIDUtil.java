// Stand-in for Minecraft's UUIDUtil (not the real code): codecs for UUIDs.
package net.minecraft.core;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.network.codec.StreamCodec;

public final class UUIDUtil {
    /**
     * Uses strings, whereas Minecraft's UUIDUtil.CODEC uses an array of four ints.
     */
    public static final Codec<UUID> CODEC = Codec.STRING.xmap(UUID::fromString, UUID::toString);
    public static final StreamCodec<ByteBuf, UUID> STREAM_CODEC = StreamCodec.of(
            (buffer, uuid) -> {
                buffer.writeLong(uuid.getMostSignificantBits());
                buffer.writeLong(uuid.getLeastSignificantBits());
            },
            buffer -> new UUID(buffer.readLong(), buffer.readLong()));

    private UUIDUtil() {
    }
}
