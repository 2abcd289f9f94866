/*
 * Groups four camouflaged blocks: an observer, a dispenser, a comparator and a plain cube. Each
 * takes the state its vanilla parent produces on placement or shape update and, while that state
 * is still the same kind of block, lets CamoLight return the state to use. The observer, dispenser
 * and plain cube all name the six directions in AROUND as sources and copy faces face for face,
 * while the comparator only takes its look from the block below it.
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
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ComparatorBlock;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.ObserverBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Camouflaged versions of vanilla blocks, each taking its look from the blocks around it.
 */
public final class CamoCubeBlocks {
    private CamoCubeBlocks() {
    }

    /**
     * Shared source order for the all-round blocks: the block below is tried first and the block
     * above last, since sources are listed most useful first.
     */
    private static final List<Direction> AROUND = List.of(
            Direction.DOWN, Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST, Direction.UP);

    /**
     * Observer whose look comes from all six sides, each face copied from the matching neighbour.
     */
    public static class Observer extends ObserverBlock implements CamoBlock {
        public Observer(BlockBehaviour.Properties properties) {
            super(properties);
        }

        @Override
        public BlockState getStateForPlacement(BlockPlaceContext context) {
            BlockState state = super.getStateForPlacement(context);
            // A null from vanilla means no valid placement and is returned unchanged.
            return state == null ? null : CamoLight.updated(context.getLevel(), context.getClickedPos(), state);
        }

        @Override
        protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess scheduledTickAccess, BlockPos pos, Direction toNeighbour, BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
            BlockState sup = super.updateShape(state, level, scheduledTickAccess, pos, toNeighbour, neighbourPos, neighbourState, random);
            // If the vanilla update has turned this position into another block, that state is
            // passed on without CamoLight.
            return sup.getBlock() instanceof Observer ? CamoLight.updatedFrom(level, pos, sup, toNeighbour) : sup;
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

    /**
     * Dispenser with the same all-round sources and face-for-face copying as the observer.
     */
    public static class Dispenser extends DispenserBlock implements CamoBlock {
        public Dispenser(BlockBehaviour.Properties properties) {
            super(properties);
        }

        @Override
        public BlockState getStateForPlacement(BlockPlaceContext context) {
            BlockState state = super.getStateForPlacement(context);
            return state == null ? null : CamoLight.updated(context.getLevel(), context.getClickedPos(), state);
        }

        @Override
        protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess scheduledTickAccess, BlockPos pos, Direction toNeighbour, BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
            BlockState sup = super.updateShape(state, level, scheduledTickAccess, pos, toNeighbour, neighbourPos, neighbourState, random);
            // Same guard as the observer: only a state that is still a Dispenser goes through
            // CamoLight.
            return sup.getBlock() instanceof Dispenser ? CamoLight.updatedFrom(level, pos, sup, toNeighbour) : sup;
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

    /**
     * Comparator that copies only the block beneath it; face-for-face copying keeps the interface
     * default of false.
     */
    public static class Comparator extends ComparatorBlock implements CamoBlock {
        public Comparator(BlockBehaviour.Properties properties) {
            super(properties);
        }

        @Override
        public BlockState getStateForPlacement(BlockPlaceContext context) {
            BlockState state = super.getStateForPlacement(context);
            return state == null ? null : CamoLight.updated(context.getLevel(), context.getClickedPos(), state);
        }

        @Override
        public BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess scheduledTickAccess, BlockPos pos, Direction toNeighbour, BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
            BlockState sup = super.updateShape(state, level, scheduledTickAccess, pos, toNeighbour, neighbourPos, neighbourState, random);
            // Only a state that is still a Comparator is refreshed by CamoLight.
            return sup.getBlock() instanceof Comparator ? CamoLight.updatedFrom(level, pos, sup, toNeighbour) : sup;
        }

        @Override
        public List<Direction> camoSources(BlockState state) {
            return List.of(Direction.DOWN);
        }
    }

    /** A plain full cube that copies all six faces around it. */
    public static class Plain extends Block implements CamoBlock {
        /**
         * Plain cube with no vanilla placement rules of its own.
         */
        public Plain(BlockBehaviour.Properties properties) {
            super(properties);
        }

        @Override
        public BlockState getStateForPlacement(BlockPlaceContext context) {
            // With no parent placement logic, it starts from the default state, so this never
            // returns null.
            return CamoLight.updated(context.getLevel(), context.getClickedPos(), defaultBlockState());
        }

        @Override
        protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess scheduledTickAccess, BlockPos pos, Direction toNeighbour, BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
            BlockState sup = super.updateShape(state, level, scheduledTickAccess, pos, toNeighbour, neighbourPos, neighbourState, random);
            // Only a state that is still a Plain cube is refreshed by CamoLight.
            return sup.getBlock() instanceof Plain ? CamoLight.updatedFrom(level, pos, sup, toNeighbour) : sup;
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
}
