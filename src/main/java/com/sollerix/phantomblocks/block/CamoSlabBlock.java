package com.sollerix.phantomblocks.block;

import com.sollerix.phantomblocks.ghost.CamoLight;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.SlabType;

import org.jspecify.annotations.Nullable;

/**
 * A slab that takes its look from the surface it rests on, then its sides, then the far side. A
 * double slab takes it from all around, like a full cube.
 */
public class CamoSlabBlock extends SlabBlock implements CamoBlock {

    /**
     * A double slab rests on nothing in particular: floor first, ceiling last, as the cubes read.
     */
    private static final List<Direction> AROUND = List.of(
            Direction.DOWN, Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST, Direction.UP);

    public CamoSlabBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockState state = super.getStateForPlacement(context);
        // Also runs when a second slab turns this one double, so the double slab's look and light
        // are worked out afresh.
        return state == null ? null : CamoLight.updated(context.getLevel(), context.getClickedPos(), state);
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess scheduledTickAccess, BlockPos pos, Direction toNeighbour, BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
        BlockState sup = super.updateShape(state, level, scheduledTickAccess, pos, toNeighbour, neighbourPos, neighbourState, random);
        return sup.getBlock() instanceof CamoSlabBlock ? CamoLight.updatedFrom(level, pos, sup, toNeighbour) : sup;
    }

    @Override
    public List<Direction> camoSources(BlockState state) {
        // A bottom slab rests on the block below and a top slab on the block above. Example: a
        // bottom slab gives DOWN, NORTH, SOUTH, WEST, EAST, UP.
        return switch (state.getValue(BlockStateProperties.SLAB_TYPE)) {
            case BOTTOM -> restingOn(Direction.DOWN);
            case TOP -> restingOn(Direction.UP);
            case DOUBLE -> AROUND;
        };
    }

    private static List<Direction> restingOn(Direction surface) {
        return List.of(surface, Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST, surface.getOpposite());
    }

    @Override
    public int primarySources(BlockState state) {
        // A half slab's surface alone is primary; for a double slab all six are.
        return state.getValue(BlockStateProperties.SLAB_TYPE) == SlabType.DOUBLE ? AROUND.size() : 1;
    }

    @Override
    public boolean copiesFaceForFace(Direction from) {
        // As the stair: faces taken from the sides are copied face for face, faces taken from
        // above or below are not.
        return from.getAxis().isHorizontal();
    }
}
