/*
 * Groups two vanilla working blocks, each wrapped so that its placement state and every neighbour
 * shape update pass through CamoLight, and so that it names the six surrounding sides as its camo
 * sources. Both nested classes follow the same pattern and share the AROUND list, and neither adds
 * state of its own.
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
import net.minecraft.world.level.block.FurnaceBlock;
import net.minecraft.world.level.block.TargetBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

/**
 * Camouflaged working blocks, the furnace and the target. Each keeps its vanilla behaviour and
 * copies the six blocks around it face for face, as the camo cubes do.
 */
public final class CamoMachineBlocks {
    /**
     * Only a holder for the nested block classes, so it is never instantiated.
     */
    private CamoMachineBlocks() {
    }

    /**
     * The same order as the camo cubes: the floor first, the ceiling last.
     */
    private static final List<Direction> AROUND = List.of(
            Direction.DOWN, Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST, Direction.UP);

    /** A furnace that still smelts; its block entity is accepted through the camo check. */
    public static class Furnace extends FurnaceBlock implements CamoBlock {
        public Furnace(BlockBehaviour.Properties properties) {
            super(properties);
        }

        @Override
        public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
            BlockState state = super.getStateForPlacement(context);
            // The parent picks the facing from the placer; a null is handed on unchanged, and
            // otherwise CamoLight sets the light for the clicked spot.
            return state == null ? null : CamoLight.updated(context.getLevel(), context.getClickedPos(), state);
        }

        @Override
        protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess scheduledTickAccess, BlockPos pos, Direction toNeighbour, BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
            BlockState sup = super.updateShape(state, level, scheduledTickAccess, pos, toNeighbour, neighbourPos, neighbourState, random);
            // The instanceof check keeps CamoLight to states of this furnace, and the changed side
            // is passed so the light is reworked from that neighbour.
            return sup.getBlock() instanceof Furnace ? CamoLight.updatedFrom(level, pos, sup, toNeighbour) : sup;
        }

        @Override
        public List<Direction> camoSources(BlockState state) {
            return AROUND;
        }

        @Override
        public boolean copiesFaceForFace(Direction from) {
            // True for all six sides, so the floor and ceiling are copied face for face as well,
            // not only the walls.
            return true;
        }
    }

    /**
     * A target block that keeps its vanilla redstone behaviour when hit, with the same camo wiring
     * as the furnace.
     */
    public static class Target extends TargetBlock implements CamoBlock {
        public Target(BlockBehaviour.Properties properties) {
            super(properties);
        }

        @Override
        public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
            BlockState state = super.getStateForPlacement(context);
            return state == null ? null : CamoLight.updated(context.getLevel(), context.getClickedPos(), state);
        }

        @Override
        protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess scheduledTickAccess, BlockPos pos, Direction toNeighbour, BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
            BlockState sup = super.updateShape(state, level, scheduledTickAccess, pos, toNeighbour, neighbourPos, neighbourState, random);
            // The same guard as the furnace: a state of another block is returned just as the
            // parent gave it.
            return sup.getBlock() instanceof Target ? CamoLight.updatedFrom(level, pos, sup, toNeighbour) : sup;
        }

        @Override
        public List<Direction> camoSources(BlockState state) {
            // Shares the list with the furnace; List.of makes it immutable, so callers cannot
            // change it.
            return AROUND;
        }

        @Override
        public boolean copiesFaceForFace(Direction from) {
            return true;
        }
    }
}
