/*
 * Defines a camouflaged iron button that copies its look from the block it is mounted on.
 * Placement and each neighbour shape update first take the vanilla button state and then pass it
 * to CamoLight, which returns the state actually used. camoSources turns the attach face and
 * facing into the single direction of the supporting block.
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
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/**
 * A button that takes its look from the block it's attached to.
 */
public class CamoButtonBlock extends ButtonBlock implements CamoBlock {

    /**
     * Number of ticks a press lasts, handed to ButtonBlock along with the iron set type.
     */
    private static final int TICKS_PRESSED = 20;

    public CamoButtonBlock(BlockBehaviour.Properties properties) {
        super(BlockSetType.IRON, TICKS_PRESSED, properties);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockState state = super.getStateForPlacement(context);
        // Vanilla returns null when the button can't go there; that null is passed on so placement
        // still fails.
        return state == null ? null : CamoLight.updated(context.getLevel(), context.getClickedPos(), state);
    }

    @Override
    protected BlockState updateShape(
            BlockState state,
            LevelReader level,
            ScheduledTickAccess scheduledTickAccess,
            BlockPos pos,
            Direction directionToNeighbour,
            BlockPos neighbourPos,
            BlockState neighbourState,
            RandomSource random) {

        BlockState sup = super.updateShape(state, level, scheduledTickAccess, pos, directionToNeighbour, neighbourPos, neighbourState, random);
        // CamoLight runs on the state vanilla settled on, and is told which side changed.
        return CamoLight.updatedFrom(level, pos, sup, directionToNeighbour);
    }

    @Override
    public List<Direction> camoSources(BlockState state) {
        // Example: a wall button facing north is fixed to the block south of it, so its source is
        // SOUTH.
        return switch (state.getValue(BlockStateProperties.ATTACH_FACE)) {
            case FLOOR -> List.of(Direction.DOWN);
            case CEILING -> List.of(Direction.UP);
            case WALL -> List.of(state.getValue(BlockStateProperties.HORIZONTAL_FACING).getOpposite());
        };
    }
}
