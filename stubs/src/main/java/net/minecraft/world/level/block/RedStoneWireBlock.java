// Stand-in for Minecraft's RedStoneWireBlock (not the real code): dust on the floor carrying power,
// one less per step.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

public class RedStoneWireBlock extends Block {
    public static final IntegerProperty POWER = BlockStateProperties.POWER;

    public RedStoneWireBlock(BlockBehaviour.Properties properties) {
        super(properties.noCollision());
        registerDefaultState(defaultBlockState().setValue(POWER, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(POWER);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos) {
        return Shapes.box(0, 0, 0, 1, 0.0625, 1);
    }

    @Override
    protected Direction getSupportSide(BlockState state) {
        return Direction.DOWN;
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        if (!oldState.is(this)) updatePower(level, pos, state);
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, @Nullable Orientation orientation,
            boolean movedByPiston) {
        updatePower(level, pos, state);
    }

    private void updatePower(Level level, BlockPos pos, BlockState state) {
        int power = 0;
        // Reads all six touching cells, including wire straight above or below. Minecraft's wire
        // reads wire on its four sides and wire one step up or down a slope.
        for (Direction direction : Direction.values()) {
            BlockPos from = pos.relative(direction);
            BlockState there = level.getBlockState(from);
            power = Math.max(power, there.getBlock() instanceof RedStoneWireBlock ? there.getValue(POWER) - 1
                    : there.isSignalSource() ? there.getSignal(level, from, direction) : 0);
        }
        // Any neighbour signal gives 15 here, whereas Minecraft takes the actual strength of the
        // strongest neighbour signal.
        if (level.hasNeighborSignal(pos) && power == 0) power = 15;
        if (power != state.getValue(POWER)) level.setBlock(pos, state.setValue(POWER, Math.max(0, power)), UPDATE_ALL);
    }

    @Override
    protected boolean isSignalSource(BlockState state) {
        return true;
    }

    @Override
    protected int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return direction == Direction.UP ? 0 : state.getValue(POWER);
    }
}
