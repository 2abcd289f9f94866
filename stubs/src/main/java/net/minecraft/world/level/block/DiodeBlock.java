// Stand-in for Minecraft's DiodeBlock (not the real code): a floor gate that powers its front from
// its back, after a delay.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

public abstract class DiodeBlock extends HorizontalDirectionalBlock {
    public static final BooleanProperty POWERED = BlockStateProperties.POWERED;

    protected DiodeBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    protected abstract int getDelay(BlockState state);

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos) {
        return Shapes.box(0, 0, 0, 1, 0.125, 1);
    }

    @Override
    protected Direction getSupportSide(BlockState state) {
        return Direction.DOWN;
    }

    protected int getInputSignal(Level level, BlockPos pos, BlockState state) {
        Direction facing = state.getValue(FACING);
        BlockPos behind = pos.relative(facing);
        return Math.max(level.getSignal(behind, facing), level.hasNeighborSignal(behind) && !level.getBlockState(behind).isSignalSource() ? 15 : 0);
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, @Nullable Orientation orientation,
            boolean movedByPiston) {
        // Side inputs never lock it here, unlike a locked Minecraft repeater.
        if ((getInputSignal(level, pos, state) > 0) != state.getValue(POWERED)) level.scheduleTick(pos, this, getDelay(state));
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        boolean powered = getInputSignal(level, pos, state) > 0;
        // If the input is back to its old value the tick does nothing, so a pulse shorter than the
        // delay is lost; Minecraft turns on anyway and schedules the turn-off.
        if (powered == state.getValue(POWERED)) return;
        level.setBlock(pos, state.setValue(POWERED, powered), UPDATE_CLIENTS);
        level.updateNeighborsAt(pos.relative(state.getValue(FACING).getOpposite()), this);
    }

    @Override
    protected boolean isSignalSource(BlockState state) {
        return true;
    }

    @Override
    protected int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return state.getValue(POWERED) && state.getValue(FACING) == direction ? 15 : 0;
    }
}
