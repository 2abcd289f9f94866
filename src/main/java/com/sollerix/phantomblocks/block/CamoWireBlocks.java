/*
 * Four redstone blocks (wire, repeater, standing torch and wall torch), each keeping its stock
 * behaviour and changing only its look through CamoLight. Each placement state is passed to
 * CamoLight.updated with the clicked position. Each shape update is passed to
 * CamoLight.updatedFrom with the side that changed. Each block's camoSources names the single
 * neighbour whose look it copies: the block below for three of them, the supporting wall for the
 * wall torch.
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
import net.minecraft.world.level.block.RedStoneWireBlock;
import net.minecraft.world.level.block.RedstoneTorchBlock;
import net.minecraft.world.level.block.RedstoneWallTorchBlock;
import net.minecraft.world.level.block.RepeaterBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.jspecify.annotations.Nullable;

/**
 * The redstone family — wire, repeater, and both torch forms. Each keeps its
 * stock behaviour and takes its look from the block it sits on.
 */
public final class CamoWireBlocks {
    /**
     * Only a holder for the nested block classes, so it is never instantiated.
     */
    private CamoWireBlocks() {
    }

    public static class Wire extends RedStoneWireBlock implements CamoBlock {
        public Wire(Properties properties) {
            super(properties);
        }

        @Override
        public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
            // The stock rules decide connections, facing and whether placement is allowed at all;
            // CamoLight only adjusts the look on top of that result.
            BlockState state = super.getStateForPlacement(context);
            // A null from the stock placement means the block may not be placed here, so null is
            // returned unchanged and CamoLight is never handed a null state.
            return state == null ? null : CamoLight.updated(context.getLevel(), context.getClickedPos(), state);
        }

        @Override
        protected BlockState updateShape(
                BlockState state,
                LevelReader level,
                ScheduledTickAccess ticks,
                BlockPos pos,
                Direction side,
                BlockPos neighborPos,
                BlockState neighborState,
                RandomSource random
        ) {
            BlockState updated = super.updateShape(state, level, ticks, pos, side, neighborPos, neighborState, random);
            // The stock update may hand back a state of another block. That state is returned
            // untouched, because only a Wire state carries the camo look; side tells CamoLight
            // which neighbour changed.
            return updated.getBlock() instanceof Wire
                    ? CamoLight.updatedFrom(level, pos, updated, side)
                    : updated;
        }

        @Override
        public boolean oneLayer() {
            // Among the four blocks here, only the wire answers true.
            return true;
        }

        @Override
        public List<Direction> camoSources(BlockState state) {
            // The wire copies the block it lies on, the one directly below it.
            return List.of(Direction.DOWN);
        }
    }

    public static class Repeater extends RepeaterBlock implements CamoBlock {
        public Repeater(Properties properties) {
            super(properties);
        }

        @Override
        public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
            // Same placement path as the wire: stock state first, then the look from CamoLight,
            // with a null passed straight through.
            BlockState state = super.getStateForPlacement(context);
            return state == null ? null : CamoLight.updated(context.getLevel(), context.getClickedPos(), state);
        }

        @Override
        public BlockState updateShape(
                BlockState state,
                LevelReader level,
                ScheduledTickAccess ticks,
                BlockPos pos,
                Direction side,
                BlockPos neighborPos,
                BlockState neighborState,
                RandomSource random
        ) {
            BlockState updated = super.updateShape(state, level, ticks, pos, side, neighborPos, neighborState, random);
            // As with the wire, the camo look is refreshed only while the updated state is still a
            // Repeater.
            return updated.getBlock() instanceof Repeater
                    ? CamoLight.updatedFrom(level, pos, updated, side)
                    : updated;
        }

        @Override
        public List<Direction> camoSources(BlockState state) {
            // A repeater copies the block under it, whatever direction it faces.
            return List.of(Direction.DOWN);
        }
    }

    public static class Torch extends RedstoneTorchBlock implements CamoBlock {
        public Torch(Properties properties) {
            super(properties);
        }

        @Override
        public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
            BlockState state = super.getStateForPlacement(context);
            // Same placement path as the wire, with a null from the stock torch passed straight
            // through.
            return state == null ? null : CamoLight.updated(context.getLevel(), context.getClickedPos(), state);
        }

        @Override
        protected BlockState updateShape(
                BlockState state,
                LevelReader level,
                ScheduledTickAccess ticks,
                BlockPos pos,
                Direction side,
                BlockPos neighborPos,
                BlockState neighborState,
                RandomSource random
        ) {
            BlockState updated = super.updateShape(state, level, ticks, pos, side, neighborPos, neighborState, random);
            // The camo look is refreshed only while the updated state is still a Torch; any other
            // block's state is returned as it stands.
            return updated.getBlock() instanceof Torch
                    ? CamoLight.updatedFrom(level, pos, updated, side)
                    : updated;
        }

        @Override
        public List<Direction> camoSources(BlockState state) {
            // A standing torch copies the block it stands on.
            return List.of(Direction.DOWN);
        }
    }

    public static class WallTorch extends RedstoneWallTorchBlock implements CamoBlock {
        public WallTorch(Properties properties) {
            super(properties);
        }

        @Override
        public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
            BlockState state = super.getStateForPlacement(context);
            // Same placement path as the wire; the stock wall torch picks the facing, which
            // camoSources then reads.
            return state == null ? null : CamoLight.updated(context.getLevel(), context.getClickedPos(), state);
        }

        @Override
        protected BlockState updateShape(
                BlockState state,
                LevelReader level,
                ScheduledTickAccess ticks,
                BlockPos pos,
                Direction side,
                BlockPos neighborPos,
                BlockState neighborState,
                RandomSource random
        ) {
            BlockState updated = super.updateShape(state, level, ticks, pos, side, neighborPos, neighborState, random);
            // The camo look is refreshed only while the updated state is still a WallTorch.
            return updated.getBlock() instanceof WallTorch
                    ? CamoLight.updatedFrom(level, pos, updated, side)
                    : updated;
        }

        @Override
        public List<Direction> camoSources(BlockState state) {
            // A wall torch's facing points away from the wall holding it, so the wall is the
            // opposite side: a torch facing NORTH copies the block to its SOUTH.
            return List.of(state.getValue(BlockStateProperties.HORIZONTAL_FACING).getOpposite());
        }
    }
}
