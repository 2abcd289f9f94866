// Stand-in for Minecraft's PistonBaseBlock (not the real code): powered, it pushes the block in
// front of it one step, if that block may be pushed.
package net.minecraft.world.level.block.piston;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.GameLog;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.redstone.Orientation;

import org.jspecify.annotations.Nullable;

public class PistonBaseBlock extends DirectionalBlock {
    public static final BooleanProperty EXTENDED = BlockStateProperties.EXTENDED;

    /**
     * The sticky flag is ignored here, no head is placed and nothing ever retracts, while
     * Minecraft's sticky piston pulls its block back when it loses power.
     */
    public PistonBaseBlock(boolean sticky, BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH).setValue(EXTENDED, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, EXTENDED);
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, @Nullable Orientation orientation,
            boolean movedByPiston) {
        boolean powered = level.hasNeighborSignal(pos);
        if (powered == state.getValue(EXTENDED) || level.isClientSide()) return;
        level.setBlock(pos, state.setValue(EXTENDED, powered), UPDATE_CLIENTS);
        if (powered) push(level, pos, state.getValue(FACING));
    }

    /**
     * Moves only the one block in front, whereas Minecraft's piston pushes a whole line of up to
     * twelve blocks.
     */
    private void push(Level level, BlockPos pos, Direction facing) {
        BlockPos front = pos.relative(facing);
        BlockState pushed = level.getBlockState(front);
        if (pushed.isAir()) return;
        BlockPos to = front.relative(facing);
        if (!isPushable(pushed, level, front, facing, true, facing) || !level.getBlockState(to).canBeReplaced()) {
            GameLog.print("[piston] the piston at " + pos + " could not push " + pushed.getBlock().getName().getString());
            return;
        }
        level.playSound(null, pos, SoundEvents.PISTON_EXTEND, SoundSource.BLOCKS, 0.5f, 0.7f);
        if (pushed.getPistonPushReaction() == PushReaction.DESTROY) {
            level.destroyBlock(front, true, null);
            return;
        }
        level.setBlock(front, Blocks.AIR.defaultBlockState(), UPDATE_ALL | UPDATE_MOVE_BY_PISTON);
        level.setBlock(to, Blocks.MOVING_PISTON.defaultBlockState(), UPDATE_CLIENTS);
        level.getChunk(to).getBlockEntities().put(to, new PistonMovingBlockEntity(to, Blocks.MOVING_PISTON.defaultBlockState(), pushed, facing));
        level.scheduleTick(to, Blocks.MOVING_PISTON, 1);
        GameLog.print("[piston] pushing " + pushed.getBlock().getName().getString() + " from " + front + " to " + to);
    }

    public static boolean isPushable(BlockState state, Level level, BlockPos pos, Direction direction, boolean allowDestroy,
            Direction pistonFacing) {
        if (state.isAir()) return true;
        if (!level.isInWorldBounds(pos.relative(direction)) || state.getDestroySpeed(level, pos) < 0) return false;
        if (state.getBlock() instanceof PistonBaseBlock && state.getValue(EXTENDED)) return false;
        return switch (state.getPistonPushReaction()) {
            case BLOCK -> false;
            case DESTROY -> allowDestroy;
            // PUSH_ONLY blocks land here and are pushed in any direction, while Minecraft pushes
            // them only when the direction matches the piston's facing.
            default -> !state.hasBlockEntity();
        };
    }
}
