// Stand-in for Fabric API's play-channel plumbing (not the real code): carries payloads from the integrated server to the client in the same JVM.
package net.fabricmc.fabric.impl.networking;

import io.netty.buffer.Unpooled;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** The clientbound play channel: the codecs bound to payload types, and the client's receivers. */
public final class PayloadChannel {
    public static final Map<CustomPacketPayload.Type<?>, StreamCodec<?, ?>> CODECS = new ConcurrentHashMap<>();
    public static final Map<CustomPacketPayload.Type<?>, ClientPlayNetworking.PlayPayloadHandler<?>> RECEIVERS =
            new ConcurrentHashMap<>();

    private PayloadChannel() {}

    /**
     * Writes the payload with its codec and reads it back, so a codec that does not round-trip shows
     * here, then hands the copy to the client's receiver, if any.
     */
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void sendToClient(T payload) {
        StreamCodec<RegistryFriendlyByteBuf, T> codec = (StreamCodec<RegistryFriendlyByteBuf, T>) CODECS.get(payload.type());
        if (codec == null) throw new IllegalArgumentException("Payload type " + payload.type().id() + " was never registered");
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
        codec.encode(buffer, payload);
        T copy = codec.decode(buffer);
        if (buffer.isReadable()) throw new IllegalStateException("Payload " + payload.type().id() + " left bytes unread");
        ClientPlayNetworking.PlayPayloadHandler<T> handler = (ClientPlayNetworking.PlayPayloadHandler<T>) RECEIVERS.get(payload.type());
        if (handler != null) handler.receive(copy, Minecraft::getInstance);
    }
}
