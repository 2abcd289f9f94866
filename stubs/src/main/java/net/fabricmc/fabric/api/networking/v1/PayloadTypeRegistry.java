// Stand-in for Fabric API's PayloadTypeRegistry (not the real code): only what the mod and the stand-in game use.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.impl.networking.PayloadChannel;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** Where a payload type is bound to the codec that writes it to the wire. */
public final class PayloadTypeRegistry<B> {

    private static final PayloadTypeRegistry<RegistryFriendlyByteBuf> CLIENTBOUND_PLAY = new PayloadTypeRegistry<>();

    private PayloadTypeRegistry() {}

    /** Payloads the server sends to clients while playing. */
    public static PayloadTypeRegistry<RegistryFriendlyByteBuf> clientboundPlay() {
        return CLIENTBOUND_PLAY;
    }

    public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super B, T> codec) {
        PayloadChannel.CODECS.put(type, codec);
    }
}
