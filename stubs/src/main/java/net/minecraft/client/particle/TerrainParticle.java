// Stand-in for Minecraft's TerrainParticle (not the real code): a bit of a broken block.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

public class TerrainParticle {
    private final BlockState state;

    public TerrainParticle(ClientLevel level, double x, double y, double z, double dx, double dy, double dz, BlockState state) {
        this.state = state;
    }

    public static @Nullable TerrainParticle createTerrainParticle(BlockParticleOption option, ClientLevel level,
            double x, double y, double z, double dx, double dy, double dz) {
        BlockState state = option.getState();
        // The game also gives null for moving pistons and for states that spawn no terrain
        // particles.
        return state.isAir() ? null : new TerrainParticle(level, x, y, z, dx, dy, dz, state);
    }

    public BlockState getState() {
        return state;
    }
}
