// Stand-in for Minecraft's DispenserBlock (not the real code): keeps a dispenser block entity and
// fires when power arrives.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.GameLog;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.redstone.Orientation;

import org.jspecify.annotations.Nullable;

public class DispenserBlock extends DirectionalBlock implements EntityBlock {
    public static final BooleanProperty TRIGGERED = BlockStateProperties.TRIGGERED;

    public DispenserBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH).setValue(TRIGGERED, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, TRIGGERED);
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, @Nullable Orientation orientation,
            boolean movedByPiston) {
        // Only power reaching the dispenser itself counts; Minecraft also counts power at the
        // block above it.
        boolean powered = level.hasNeighborSignal(pos);
        if (powered == state.getValue(TRIGGERED)) return;
        level.setBlock(pos, state.setValue(TRIGGERED, powered), UPDATE_CLIENTS);
        // It fires at once and only logs; Minecraft waits four ticks, then dispenses from its
        // block entity.
        if (powered && level.getBlockEntity(pos) != null) {
            GameLog.print("[dispense] " + getName().getString() + " at " + pos + " fired (it holds nothing)");
        }
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new BlockEntity(BlockEntityType.DISPENSER, pos, state);
    }
}
