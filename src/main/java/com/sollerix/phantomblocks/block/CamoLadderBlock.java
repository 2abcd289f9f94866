/*
 * Defines a camouflaged ladder whose look comes from the wall block behind it. Placement and shape
 * updates take the vanilla ladder state and let CamoLight return the state to use, but only while
 * the block is still a ladder.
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
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/**
 * A ladder that takes its look from the wall it hangs on, one layer deep.
 */
public class CamoLadderBlock extends LadderBlock implements CamoBlock {

    public CamoLadderBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockState state = super.getStateForPlacement(context);
        // A null from vanilla means the ladder has no wall to hang on there, and placement fails.
        return state == null ? null : CamoLight.updated(context.getLevel(), context.getClickedPos(), state);
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess scheduledTickAccess, BlockPos pos, Direction toNeighbour, BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
        BlockState sup = super.updateShape(state, level, scheduledTickAccess, pos, toNeighbour, neighbourPos, neighbourState, random);
        // When vanilla replaces a ladder that has lost its support, the replacement is passed on
        // untouched.
        return sup.getBlock() instanceof CamoLadderBlock ? CamoLight.updatedFrom(level, pos, sup, toNeighbour) : sup;
    }

    @Override
    public List<Direction> camoSources(BlockState state) {
        // Example: a ladder facing north hangs on the block south of it, so SOUTH is its only
        // source.
        return List.of(state.getValue(BlockStateProperties.HORIZONTAL_FACING).getOpposite());
    }

    @Override
    public boolean oneLayer() {
        // Marks the copy as single-layer, in contrast to the other camo blocks that keep the
        // default.
        return true;
    }
}
