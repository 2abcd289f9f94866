// Stand-in for Fabric API's ServerPlayNetworking (not the real code): only what the mod and the stand-in game use.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.impl.networking.PayloadChannel;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {

    private ServerPlayNetworking() {}

    /** Sends the payload to the player's client: the stand-in game has one client, in the same JVM. */
    public static void send(ServerPlayer player, CustomPacketPayload payload) {
        PayloadChannel.sendToClient(payload);
    }
}
