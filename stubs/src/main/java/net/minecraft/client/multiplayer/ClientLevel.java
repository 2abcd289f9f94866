// Stand-in for Minecraft's ClientLevel (not the real code): the client's copy of the world, which
// it draws from. Blocks and synced chunk attachments arrive from the server; entities are the
// server's own.
package net.minecraft.client.multiplayer;

import java.util.List;

import net.minecraft.client.particle.TerrainParticle;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.server.GameLog;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class ClientLevel extends Level {
    private final ServerLevel server;

    public ClientLevel(ServerLevel server) {
        super(true);
        this.server = server;
    }

    public void setServerVerifiedBlockState(BlockPos pos, BlockState state, int flags) {
        setBlock(pos, state, flags);
    }

    /** The bits a broken block flies apart into. */
    public void addDestroyBlockEffect(BlockPos pos, BlockState state) {
        // The game spawns a grid of pieces over the block's shape (64 for a full cube) into the
        // particle engine; this makes four at mid-height and only logs them.
        if (state.isAir()) return;
        int made = 0;
        BlockState shown = null;
        for (int i = 0; i < 4; i++) {
            double x = pos.getX() + 0.25 + (i & 1) * 0.5;
            double z = pos.getZ() + 0.25 + (i >> 1) * 0.5;
            TerrainParticle particle = TerrainParticle.createTerrainParticle(new BlockParticleOption(state), this,
                    x, pos.getY() + 0.5, z, 0, 0, 0);
            if (particle != null) {
                made++;
                shown = particle.getState();
            }
        }
        GameLog.print("[particles] " + made + " pieces" + (shown == null ? "" : " of " + shown.getBlock().getName().getString()) + " at " + pos);
    }

    @Override
    public DamageSources damageSources() {
        return server.damageSources();
    }

    @Override
    public List<? extends Player> players() {
        return server.players();
    }

    @Override
    public List<Entity> getEntities(Entity except, AABB box, java.util.function.Predicate<? super Entity> predicate) {
        return server.getEntities(except, box, predicate);
    }
}
