// Stand-in for Minecraft's Fluid (not the real code): a kind of fluid.
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Fluid {
    public FluidState defaultFluidState() {
        return new FluidState(this, isEmpty() ? 0 : 8, false);
    }

    public abstract Item getBucket();

    public abstract BlockState createLegacyBlock(FluidState state);

    public abstract boolean isSource(FluidState state);

    public abstract int getAmount(FluidState state);

    public abstract int getTickDelay(LevelReader level);

    public boolean isSame(Fluid other) {
        return other == this;
    }

    protected boolean isEmpty() {
        return false;
    }

    protected void tick(ServerLevel level, BlockPos pos, BlockState blockState, FluidState fluidState) {
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.FLUID.getKey(this));
    }
}
