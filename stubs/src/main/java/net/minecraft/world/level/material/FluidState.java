// Stand-in for Minecraft's FluidState (not the real code): a fluid, how much of it, and whether it falls.
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

public record FluidState(Fluid getType, int getAmount, boolean falling) {
    public boolean isEmpty() {
        return getType.isEmpty();
    }

    public boolean isSource() {
        return getType.isSource(this);
    }

    public BlockState createLegacyBlock() {
        return getType.createLegacyBlock(this);
    }

    public void tick(ServerLevel level, BlockPos pos, BlockState blockState) {
        getType.tick(level, pos, blockState, this);
    }
}
