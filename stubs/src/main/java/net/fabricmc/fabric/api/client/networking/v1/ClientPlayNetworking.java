// Stand-in for Fabric API's ClientPlayNetworking (not the real code): only what the mod and the stand-in game use.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.impl.networking.PayloadChannel;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPlayNetworking {

    private ClientPlayNetworking() {}

    /** Registers the client's receiver of payloads of the type; false (keeping the first) when it already has one. */
    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type,
                                                                                PlayPayloadHandler<T> handler) {
        return PayloadChannel.RECEIVERS.putIfAbsent(type, handler) == null;
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    @FunctionalInterface
    public interface Context {
        Minecraft client();
    }
}
