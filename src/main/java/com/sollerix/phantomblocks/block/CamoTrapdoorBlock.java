package com.sollerix.phantomblocks.block;

import com.sollerix.phantomblocks.ghost.CamoLight;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Half;

import org.jspecify.annotations.Nullable;

/**
 * A camouflaged trapdoor: it keeps the stock trapdoor behaviour and varies
 * only its look, which it takes from its surroundings.
 */
public class CamoTrapdoorBlock extends TrapDoorBlock implements CamoBlock {
    public CamoTrapdoorBlock(BlockSetType type, Properties properties) {
        super(type, properties);
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockState state = super.getStateForPlacement(context);
        // The stock placement can refuse with null; only an accepted state gets its look from the
        // surroundings at the clicked position.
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
        // The stock update runs first, so the look is taken from the final shape.
        BlockState updated = super.updateShape(state, level, ticks, pos, side, neighborPos, neighborState, random);
        // Only a state that is still this trapdoor gets a new look; any other block the stock
        // update returns passes through untouched.
        return updated.getBlock() instanceof CamoTrapdoorBlock
                ? CamoLight.updatedFrom(level, pos, updated, side)
                : updated;
    }

    @Override
    public boolean alsoWorthCopying(BlockState partner) {
        // Neighbouring trapdoors are worth copying too.
        return partner.getBlock() instanceof TrapDoorBlock;
    }

    @Override
    public boolean prefersClickedFace() {
        // The look comes from camoSources, not from the clicked face.
        return false;
    }

    @Override
    public List<Direction> camoSources(BlockState state) {
        // An open trapdoor copies the wall behind it first; a closed one
        // copies the surface its half sits on first.
        Direction side = state.getValue(BlockStateProperties.HORIZONTAL_FACING).getOpposite();
        // A bottom half sits on the block below and a top half on the block above; the other
        // vertical neighbour is always the last choice.
        Direction surface = state.getValue(BlockStateProperties.HALF) == Half.BOTTOM ? Direction.DOWN : Direction.UP;
        boolean open = state.getValue(BlockStateProperties.OPEN);
        // Example, facing north on the bottom half: open gives SOUTH, DOWN, UP and closed gives
        // DOWN, SOUTH, UP.
        return open
                ? List.of(side, surface, surface.getOpposite())
                : List.of(surface, side, surface.getOpposite());
    }

    @Override
    public boolean copiesFaceForFace(Direction side) {
        // Only horizontal sources are copied face for face.
        return side.getAxis().isHorizontal();
    }

    @Override
    public int primarySources(BlockState state) {
        // Only the first entry of camoSources is primary.
        return 1;
    }
}
