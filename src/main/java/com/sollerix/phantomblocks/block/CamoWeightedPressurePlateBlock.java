/*
 * Makes a weighted pressure plate whose look comes from the single block beneath it. Placement and
 * shape updates pass the vanilla state through CamoLight, and only DOWN is named as a camo source.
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
import net.minecraft.world.level.block.WeightedPressurePlateBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;

import org.jspecify.annotations.Nullable;

/**
 * A weighted pressure plate that takes its look from the block it lies on. The light and heavy
 * plates differ only in their maximum weight and set type.
 */
public class CamoWeightedPressurePlateBlock extends WeightedPressurePlateBlock implements CamoBlock {

    /**
     * maxWeight and the set type go straight to the vanilla plate, which uses them for how many
     * entities it takes to give a full signal and for its sounds.
     */
    public CamoWeightedPressurePlateBlock(int maxWeight, BlockSetType type, BlockBehaviour.Properties properties) {
        super(maxWeight, type, properties);
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockState state = super.getStateForPlacement(context);
        return state == null ? null : CamoLight.updated(context.getLevel(), context.getClickedPos(), state);
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess scheduledTickAccess, BlockPos pos, Direction toNeighbour, BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
        BlockState sup = super.updateShape(state, level, scheduledTickAccess, pos, toNeighbour, neighbourPos, neighbourState, random);
        // When the floor can no longer hold the plate, the parent returns air and the check lets
        // it through; otherwise the light is reworked from the side that changed.
        return sup.getBlock() instanceof CamoWeightedPressurePlateBlock ? CamoLight.updatedFrom(level, pos, sup, toNeighbour) : sup;
    }

    @Override
    public List<Direction> camoSources(BlockState state) {
        // Only the block below is read, whatever the weight or power.
        return List.of(Direction.DOWN);
    }
}
