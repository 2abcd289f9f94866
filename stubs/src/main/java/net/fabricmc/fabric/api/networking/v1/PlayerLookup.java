// Stand-in for Fabric API's PlayerLookup (not the real code): only what the mod and the stand-in game use.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Collection;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public final class PlayerLookup {

    private PlayerLookup() {}

    /** The players whose clients track the chunk holding pos: in the small stand-in world, every player of the level. */
    public static Collection<ServerPlayer> tracking(ServerLevel level, BlockPos pos) {
        return List.copyOf(level.players());
    }
}
