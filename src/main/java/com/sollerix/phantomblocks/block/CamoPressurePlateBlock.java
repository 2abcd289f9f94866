package com.sollerix.phantomblocks.block;

import com.sollerix.phantomblocks.ghost.CamoLight;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;

import org.jspecify.annotations.Nullable;

/**
 * A pressure plate that takes its look from the block it lies on.
 */
public class CamoPressurePlateBlock extends PressurePlateBlock implements CamoBlock {

    public CamoPressurePlateBlock(BlockBehaviour.Properties properties) {
        // The stone set type: only mobs press it, with stone sounds.
        super(BlockSetType.STONE, properties);
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockState state = super.getStateForPlacement(context);
        return state == null ? null : CamoLight.updated(context.getLevel(), context.getClickedPos(), state);
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess scheduledTickAccess, BlockPos pos, Direction toNeighbour, BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
        BlockState sup = super.updateShape(state, level, scheduledTickAccess, pos, toNeighbour, neighbourPos, neighbourState, random);
        // A plate whose floor is gone comes back as air, which passes through untouched.
        return sup.getBlock() instanceof CamoPressurePlateBlock ? CamoLight.updatedFrom(level, pos, sup, toNeighbour) : sup;
    }

    @Override
    public List<Direction> camoSources(BlockState state) {
        return List.of(Direction.DOWN);
    }
}
