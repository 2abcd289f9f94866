// Stand-in for Minecraft's Fluid (not the real code): a kind of fluid.
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Fluid {
    /**
     * Builds a new state on every call, where Minecraft returns one cached default state.
     */
    public FluidState defaultFluidState() {
        return new FluidState(this, isEmpty() ? 0 : 8, false);
    }

    public abstract Item getBucket();

    public abstract BlockState createLegacyBlock(FluidState state);

    public abstract boolean isSource(FluidState state);

    public int getAmount(FluidState state) {
        return state.getAmount();
    }

    public boolean isSame(Fluid other) {
        return other == this;
    }

    protected boolean isEmpty() {
        return false;
    }

    protected void tick(ServerLevel level, BlockPos pos, BlockState blockState, FluidState fluidState) {
    }
}
