package com.sollerix.phantomblocks;

import com.sollerix.phantomblocks.ghost.PinNudge;
import com.sollerix.phantomblocks.ghost.Wards;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;

public class PhantomBlocksFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Each client chunk load brings that chunk's seals, so the cached seal lookups are dropped.
        Wards.watchChunks();
        // The server nudges a position whose chunk data changed (a seal, pin, face or worn look),
        // and the client drops its cached seal lookups and re-draws that one block.
        ClientPlayNetworking.registerGlobalReceiver(PinNudge.TYPE, (payload, context) -> {
            Minecraft mc = context.client();
            if (mc.level != null) {
                Wards.nudged();
                BlockPos pos = payload.pos();
                int x = pos.getX(), y = pos.getY(), z = pos.getZ();
                mc.levelRenderer.setBlocksDirty(x, y, z, x, y, z);
            }
        });
    }
}
