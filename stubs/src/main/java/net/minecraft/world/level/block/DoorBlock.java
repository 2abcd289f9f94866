// Stand-in for Minecraft's DoorBlock (not the real code): a two-high door; hand-opened when its set
// type allows, and opened by power.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

public class DoorBlock extends Block {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final BooleanProperty OPEN = BlockStateProperties.OPEN;
    public static final EnumProperty<DoorHingeSide> HINGE = BlockStateProperties.DOOR_HINGE;
    public static final BooleanProperty POWERED = BlockStateProperties.POWERED;
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.DOUBLE_BLOCK_HALF;

    private final BlockSetType type;

    public DoorBlock(BlockSetType type, BlockBehaviour.Properties properties) {
        super(properties.noOcclusion());
        this.type = type;
        registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH).setValue(OPEN, false)
                .setValue(HINGE, DoorHingeSide.LEFT).setValue(POWERED, false).setValue(HALF, DoubleBlockHalf.LOWER));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(HALF, FACING, OPEN, HINGE, POWERED);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos) {
        // An open door always turns clockwise here, whatever HINGE says; Minecraft turns it
        // counter-clockwise for a right hinge.
        return Shapes.panel(state.getValue(OPEN) ? state.getValue(FACING).getClockWise() : state.getValue(FACING));
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockPos pos = context.getClickedPos();
        Level level = context.getLevel();
        if (pos.getY() >= Level.MIN_Y + Level.HEIGHT - 1 || !level.getBlockState(pos.above()).canBeReplaced(context)) return null;
        boolean powered = level.hasNeighborSignal(pos) || level.hasNeighborSignal(pos.above());
        // HINGE keeps its default left; Minecraft picks it from neighbouring blocks and doors and
        // from where the click hit.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection()).setValue(HALF, DoubleBlockHalf.LOWER)
                .setValue(POWERED, powered).setValue(OPEN, powered);
    }

    /** The lower half stands on the floor; the upper half on the lower one. */
    @Override
    protected @Nullable Direction getSupportSide(BlockState state) {
        return state.getValue(HALF) == DoubleBlockHalf.LOWER ? Direction.DOWN : null;
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        return state.getValue(HALF) == DoubleBlockHalf.UPPER ? level.getBlockState(pos.below()).is(this) : super.canSurvive(state, level, pos);
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        level.setBlock(pos.above(), state.setValue(HALF, DoubleBlockHalf.UPPER), UPDATE_ALL);
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos,
            Direction direction, BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
        DoubleBlockHalf half = state.getValue(HALF);
        if (direction.getAxis() == Direction.Axis.Y && (half == DoubleBlockHalf.LOWER) == (direction == Direction.UP)) {
            if (neighbourState.is(this) && neighbourState.getValue(HALF) != half) {
                return state.setValue(FACING, neighbourState.getValue(FACING)).setValue(OPEN, neighbourState.getValue(OPEN))
                        .setValue(HINGE, neighbourState.getValue(HINGE)).setValue(POWERED, neighbourState.getValue(POWERED));
            }
            return Blocks.AIR.defaultBlockState();
        }
        return super.updateShape(state, level, ticks, pos, direction, neighbourPos, neighbourState, random);
    }

    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // Here the lower half is removed whenever the upper one is broken; Minecraft does this
        // only on the server for a creative player or one lacking the right tool, otherwise
        // leaving the lower half to break through updateShape.
        if (state.getValue(HALF) == DoubleBlockHalf.UPPER && level.getBlockState(pos.below()).is(this)) {
            level.setBlock(pos.below(), Blocks.AIR.defaultBlockState(), UPDATE_ALL | UPDATE_KNOWN_SHAPE);
        }
        return super.playerWillDestroy(level, pos, state, player);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (!type.canOpenByHand()) return InteractionResult.PASS;
        BlockState toggled = state.cycle(OPEN);
        level.setBlock(pos, toggled, UPDATE_ALL | UPDATE_KNOWN_SHAPE);
        BlockPos other = state.getValue(HALF) == DoubleBlockHalf.LOWER ? pos.above() : pos.below();
        if (level.getBlockState(other).is(this)) level.setBlock(other, level.getBlockState(other).setValue(OPEN, toggled.getValue(OPEN)), UPDATE_ALL | UPDATE_KNOWN_SHAPE);
        playSound(level, pos, toggled.getValue(OPEN));
        return InteractionResult.SUCCESS;
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, @Nullable Orientation orientation,
            boolean movedByPiston) {
        BlockPos other = state.getValue(HALF) == DoubleBlockHalf.LOWER ? pos.above() : pos.below();
        boolean powered = level.hasNeighborSignal(pos) || level.hasNeighborSignal(other);
        if (powered == state.getValue(POWERED)) return;
        if (powered != state.getValue(OPEN)) playSound(level, pos, powered);
        level.setBlock(pos, state.setValue(POWERED, powered).setValue(OPEN, powered), UPDATE_CLIENTS | UPDATE_KNOWN_SHAPE);
        BlockState otherState = level.getBlockState(other);
        if (otherState.is(this)) level.setBlock(other, otherState.setValue(POWERED, powered).setValue(OPEN, powered), UPDATE_CLIENTS | UPDATE_KNOWN_SHAPE);
    }

    private void playSound(Level level, BlockPos pos, boolean open) {
        // Pitch is always 1.0; Minecraft picks it at random between 0.9 and 1.0.
        level.playSound(null, pos, open ? type.doorOpen() : type.doorClose(), SoundSource.BLOCKS, 1.0f, 1.0f);
    }
}
