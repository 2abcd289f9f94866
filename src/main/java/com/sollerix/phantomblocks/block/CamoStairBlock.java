/*
 * Defines a camouflaged stair that takes its look from its neighbours in a fixed priority order.
 * camoSources builds that order from the stair's half and facing, primarySources treats only the
 * first entry as primary, and copiesFaceForFace allows face-for-face copying only on horizontal
 * sides. A neighbouring stair counts as worth copying even when it lies outside the named
 * directions.
 */
package com.sollerix.phantomblocks.block;

import com.sollerix.phantomblocks.ghost.CamoLight;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Half;

/**
 * A stair that takes its look from the blocks around it, starting with the surface it sits on
 * and the side it faces away from.
 */
public class CamoStairBlock extends StairBlock implements CamoBlock {

    public CamoStairBlock(BlockBehaviour.Properties properties) {
        super(Blocks.STONE.defaultBlockState(), properties);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockState state = super.getStateForPlacement(context);
        // A null from vanilla means no valid placement and is returned unchanged.
        return state == null ? null : CamoLight.updated(context.getLevel(), context.getClickedPos(), state);
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess scheduledTickAccess, BlockPos pos, Direction directionToNeighbour, BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
        BlockState sup = super.updateShape(state, level, scheduledTickAccess, pos, directionToNeighbour, neighbourPos, neighbourState, random);
        // Only a state that is still a CamoStairBlock goes through CamoLight.
        return sup.getBlock() instanceof CamoStairBlock ? CamoLight.updatedFrom(level, pos, sup, directionToNeighbour) : sup;
    }

    @Override
    public boolean alsoWorthCopying(BlockState neighbour) {
        // Any stair block counts, vanilla stairs included as well as camo ones.
        return neighbour.getBlock() instanceof StairBlock;
    }

    @Override
    public List<Direction> camoSources(BlockState state) {
        // A bottom-half stair rests on the block below it, and a top-half one on the block above
        // it.
        Direction surface = state.getValue(BlockStateProperties.HALF) == Half.BOTTOM ? Direction.DOWN : Direction.UP;
        Direction against = state.getValue(BlockStateProperties.HORIZONTAL_FACING).getOpposite();

        // Example: a bottom stair facing east gives DOWN, WEST, NORTH, SOUTH, EAST, UP, meaning
        // the surface, the back, the two sides, the front, then the open side.
        return List.of(surface, against,
                against.getClockWise(), against.getCounterClockWise(),
                against.getOpposite(), surface.getOpposite());
    }

    @Override
    public int primarySources(BlockState state) {
        // Only the surface direction is primary, even though six directions are listed.
        return 1;
    }

    @Override
    public boolean copiesFaceForFace(Direction from) {
        // Side faces are copied face for face, while the top and bottom faces are not.
        return from.getAxis().isHorizontal();
    }
}
