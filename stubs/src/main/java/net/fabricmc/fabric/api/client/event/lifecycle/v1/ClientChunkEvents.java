// Stand-in for Fabric API's ClientChunkEvents (not the real code): only what the mod and the stand-in game use.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.level.chunk.LevelChunk;

public final class ClientChunkEvents {

    private ClientChunkEvents() {}

    /** A chunk has been loaded into the client's level (its data, attachments included, in place). */
    public static final Event<Load> CHUNK_LOAD = EventFactory.createArrayBacked(Load.class,
            listeners -> (level, chunk) -> {
                for (Load listener : listeners) {
                    listener.onChunkLoad(level, chunk);
                }
            });

    @FunctionalInterface
    public interface Load {
        void onChunkLoad(ClientLevel level, LevelChunk chunk);
    }
}
