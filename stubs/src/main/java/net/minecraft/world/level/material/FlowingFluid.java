// Stand-in for Minecraft's FlowingFluid (not the real code): a fluid with a source and a flowing
// form. Plain spread: it falls into the cell below when it can, else spreads sideways losing the
// drop-off per step, each step after the tick delay.
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;

public abstract class FlowingFluid extends Fluid {
    public abstract Fluid getFlowing();

    public abstract Fluid getSource();

    protected abstract int getDropOff(LevelReader level);

    public abstract int getTickDelay(LevelReader level);

    public FluidState getSource(boolean falling) {
        return new FluidState(getSource(), 8, falling);
    }

    public FluidState getFlowing(int amount, boolean falling) {
        return new FluidState(getFlowing(), amount, falling);
    }

    /** The source form is the one registered as the source. */
    @Override
    public boolean isSource(FluidState state) {
        return this == getSource();
    }

    @Override
    public boolean isSame(Fluid other) {
        return other == getSource() || other == getFlowing();
    }

    /** The LiquidBlock level of a fluid state: 0 for a source, 8 - amount when flowing, +8 when falling. */
    protected static int getLegacyLevel(FluidState state) {
        return state.isSource() ? 0 : 8 - Math.min(state.getAmount(), 8) + (state.falling() ? 8 : 0);
    }

    @Override
    protected void tick(ServerLevel level, BlockPos pos, BlockState blockState, FluidState fluidState) {
        BlockPos below = pos.below();
        if (canFlowInto(level, below, 8)) {
            level.setBlock(below, getFlowing(8, true).createLegacyBlock(), Block.UPDATE_ALL);
            level.scheduleTick(below, this, getTickDelay(level));
            if (!fluidState.isSource()) return;
        }
        int spread = fluidState.falling() ? 8 - getDropOff(level) : fluidState.getAmount() - getDropOff(level);
        if (spread <= 0 || !level.getBlockState(below).blocksMotion() && !level.getFluidState(below).isSource()) return;
        for (Direction direction : Direction.Plane.HORIZONTAL.faces()) {
            BlockPos next = pos.relative(direction);
            if (canFlowInto(level, next, spread)) {
                level.setBlock(next, getFlowing(spread, false).createLegacyBlock(), Block.UPDATE_ALL);
                level.scheduleTick(next, getFlowing(), getTickDelay(level));
            }
        }
    }

    private boolean canFlowInto(ServerLevel level, BlockPos pos, int amount) {
        if (!level.isInWorldBounds(pos)) return false;
        BlockState state = level.getBlockState(pos);
        FluidState there = state.getFluidState();
        if (!there.isEmpty()) return isSame(there.getType()) && !there.isSource() && there.getAmount() < amount;
        return state.isAir() || state.canBeReplaced() && !(state.getBlock() instanceof LiquidBlock);
    }

}
