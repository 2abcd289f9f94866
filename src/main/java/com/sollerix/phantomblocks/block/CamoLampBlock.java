package com.sollerix.phantomblocks.block;

import com.sollerix.phantomblocks.ghost.CamoLight;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.RedstoneLampBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

/**
 * A redstone lamp that still lights when powered and copies the six blocks around it face for
 * face.
 */
public class CamoLampBlock extends RedstoneLampBlock implements CamoBlock {

    /**
     * The same order as the camo cubes: the floor first, the ceiling last.
     */
    private static final List<Direction> AROUND = List.of(
            Direction.DOWN, Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST, Direction.UP);

    public CamoLampBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        // The parent sets the lamp lit when it is placed into power; the camo light comes on top.
        BlockState state = super.getStateForPlacement(context);
        return state == null ? null : CamoLight.updated(context.getLevel(), context.getClickedPos(), state);
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess scheduledTickAccess, BlockPos pos, Direction toNeighbour, BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
        BlockState sup = super.updateShape(state, level, scheduledTickAccess, pos, toNeighbour, neighbourPos, neighbourState, random);
        return sup.getBlock() instanceof CamoLampBlock ? CamoLight.updatedFrom(level, pos, sup, toNeighbour) : sup;
    }

    @Override
    public List<Direction> camoSources(BlockState state) {
        return AROUND;
    }

    @Override
    public boolean copiesFaceForFace(Direction from) {
        return true;
    }
}
