// Stand-in for Minecraft's BlockParticleOption (not the real code): a particle made of a block.
package net.minecraft.core.particles;

import net.minecraft.world.level.block.state.BlockState;

public class BlockParticleOption {
    private final BlockState state;

    public BlockParticleOption(BlockState state) {
        this.state = state;
    }

    public BlockState getState() {
        return state;
    }
}
