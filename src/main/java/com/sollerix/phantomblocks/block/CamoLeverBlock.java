package com.sollerix.phantomblocks.block;

import com.sollerix.phantomblocks.ghost.CamoLight;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.LeverBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.jspecify.annotations.Nullable;

/**
 * A lever that takes its look from the block it's attached to.
 */
public class CamoLeverBlock extends LeverBlock implements CamoBlock {

    public CamoLeverBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockState state = super.getStateForPlacement(context);
        // Null means the lever can't attach at the clicked spot, and the null is passed on so
        // placement fails.
        return state == null ? null : CamoLight.updated(context.getLevel(), context.getClickedPos(), state);
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess scheduledTickAccess, BlockPos pos, Direction toNeighbour, BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
        BlockState sup = super.updateShape(state, level, scheduledTickAccess, pos, toNeighbour, neighbourPos, neighbourState, random);
        // A lever that lost its support comes back as air, which passes through untouched.
        return sup.getBlock() instanceof CamoLeverBlock ? CamoLight.updatedFrom(level, pos, sup, toNeighbour) : sup;
    }

    @Override
    public List<Direction> camoSources(BlockState state) {
        // As the button: below on a floor, above on a ceiling, behind it on a wall.
        return switch (state.getValue(BlockStateProperties.ATTACH_FACE)) {
            case FLOOR -> List.of(Direction.DOWN);
            case CEILING -> List.of(Direction.UP);
            case WALL -> List.of(state.getValue(BlockStateProperties.HORIZONTAL_FACING).getOpposite());
        };
    }
}
