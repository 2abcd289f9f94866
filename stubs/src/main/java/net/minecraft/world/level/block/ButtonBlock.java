// Stand-in for Minecraft's ButtonBlock (not the real code): pressed, it gives power for a while.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ButtonBlock extends FaceAttachedHorizontalDirectionalBlock {
    public static final BooleanProperty POWERED = BlockStateProperties.POWERED;

    private final BlockSetType type;
    private final int ticksToStayPressed;

    public ButtonBlock(BlockSetType type, int ticksToStayPressed, BlockBehaviour.Properties properties) {
        super(properties);
        this.type = type;
        this.ticksToStayPressed = ticksToStayPressed;
        registerDefaultState(defaultBlockState().setValue(POWERED, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, POWERED, FACE);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos) {
        // One box whatever the face, facing or pressed state; Minecraft's button shape changes
        // with each of them.
        return Shapes.box(0.3125, 0, 0.375, 0.6875, 0.125, 0.625);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (state.getValue(POWERED)) return InteractionResult.CONSUME;
        level.setBlock(pos, state.setValue(POWERED, true), UPDATE_ALL);
        // Only the neighbours of the supporting block are updated; Minecraft also updates those
        // around the button itself.
        level.updateNeighborsAt(pos.relative(getSupportSide(state)), this);
        level.playSound(null, pos, type.buttonClickOn(), SoundSource.BLOCKS, 0.3f, 0.6f);
        level.scheduleTick(pos, this, ticksToStayPressed);
        return InteractionResult.SUCCESS;
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // The release never checks for an arrow still pressing the button, as Minecraft's does for
        // set types that let arrows press buttons.
        if (!state.getValue(POWERED)) return;
        level.setBlock(pos, state.setValue(POWERED, false), UPDATE_ALL);
        level.updateNeighborsAt(pos.relative(getSupportSide(state)), this);
        level.playSound(null, pos, type.buttonClickOff(), SoundSource.BLOCKS, 0.3f, 0.5f);
    }

    @Override
    protected boolean isSignalSource(BlockState state) {
        return true;
    }

    @Override
    protected int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return state.getValue(POWERED) ? 15 : 0;
    }
}
