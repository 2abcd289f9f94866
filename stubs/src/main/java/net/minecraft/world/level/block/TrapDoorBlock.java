// Stand-in for Minecraft's TrapDoorBlock (not the real code): a hatch on the top or bottom half of
// a cell; hand-opened when its set type allows, and opened by power.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

public class TrapDoorBlock extends HorizontalDirectionalBlock {
    public static final BooleanProperty OPEN = BlockStateProperties.OPEN;
    public static final EnumProperty<Half> HALF = BlockStateProperties.HALF;
    public static final BooleanProperty POWERED = BlockStateProperties.POWERED;

    private final BlockSetType type;

    public TrapDoorBlock(BlockSetType type, BlockBehaviour.Properties properties) {
        super(properties.noOcclusion());
        this.type = type;
        registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH).setValue(OPEN, false)
                .setValue(HALF, Half.BOTTOM).setValue(POWERED, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // No WATERLOGGED property, unlike Minecraft's trapdoor, so this one never holds water.
        builder.add(FACING, OPEN, HALF, POWERED);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos) {
        if (!state.getValue(OPEN)) {
            return state.getValue(HALF) == Half.TOP ? Shapes.box(0, 0.8125, 0, 1, 1, 1) : Shapes.box(0, 0, 0, 1, 0.1875, 1);
        }
        return Shapes.panel(state.getValue(FACING));
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        Direction clicked = context.getClickedFace();
        BlockState state = defaultBlockState();
        if (clicked.getAxis().isHorizontal()) {
            double y = context.getClickLocation().y - context.getClickedPos().getY();
            state = state.setValue(FACING, clicked).setValue(HALF, y > 0.5 ? Half.TOP : Half.BOTTOM);
        } else {
            state = state.setValue(FACING, context.getHorizontalDirection().getOpposite())
                    .setValue(HALF, clicked == Direction.UP ? Half.BOTTOM : Half.TOP);
        }
        boolean powered = context.getLevel().hasNeighborSignal(context.getClickedPos());
        return state.setValue(OPEN, powered).setValue(POWERED, powered);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (!type.canOpenByHand()) return InteractionResult.PASS;
        BlockState toggled = state.cycle(OPEN);
        level.setBlock(pos, toggled, UPDATE_ALL);
        playSound(level, pos, toggled.getValue(OPEN));
        return InteractionResult.SUCCESS;
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, @Nullable Orientation orientation,
            boolean movedByPiston) {
        boolean powered = level.hasNeighborSignal(pos);
        if (powered == state.getValue(POWERED)) return;
        if (powered != state.getValue(OPEN)) playSound(level, pos, powered);
        level.setBlock(pos, state.setValue(POWERED, powered).setValue(OPEN, powered), UPDATE_CLIENTS);
    }

    private void playSound(Level level, BlockPos pos, boolean open) {
        // Uses a fixed pitch of 1.0 and emits no game event. Minecraft's trapdoor varies the pitch
        // between 0.9 and 1.0 and also emits a block open or close game event.
        level.playSound(null, pos, open ? type.trapdoorOpen() : type.trapdoorClose(), SoundSource.BLOCKS, 1.0f, 1.0f);
    }
}
