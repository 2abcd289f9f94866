/*
 * Finds the partner position of a two-block structure from the state's properties and returns it
 * only when the same block stands there, and null otherwise. A state that has neither the half
 * property nor the bed properties also gives null.
 */
package com.sollerix.phantomblocks.ghost;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

import org.jspecify.annotations.Nullable;

/**
 * Doors and tall plants are halved vertically, beds horizontally; both halves
 * belong together.
 */
public final class DoubleBlocks {
    private DoubleBlocks() {}

    public static @Nullable BlockPos otherHalf(BlockGetter level, BlockPos pos, BlockState state) {
        if (state.hasProperty(BlockStateProperties.DOUBLE_BLOCK_HALF)) {
            // A lower half pairs with the block above it, and an upper half with the block below.
            BlockPos other = state.getValue(BlockStateProperties.DOUBLE_BLOCK_HALF) == DoubleBlockHalf.LOWER
                    ? pos.above()
                    : pos.below();
            return sameBlock(level, other, state) ? other : null;
        }

        if (state.hasProperty(BlockStateProperties.BED_PART)
                && state.hasProperty(BlockStateProperties.HORIZONTAL_FACING)) {
            Direction facing = state.getValue(BlockStateProperties.HORIZONTAL_FACING);
            // A foot pairs with the block one step toward its facing, and a head with the block
            // one step away: a foot facing north at (0, 64, 0) pairs with (0, 64, -1).
            BlockPos other = state.getValue(BlockStateProperties.BED_PART) == BedPart.FOOT
                    ? pos.relative(facing)
                    : pos.relative(facing.getOpposite());
            return sameBlock(level, other, state) ? other : null;
        }

        return null;
    }

    private static boolean sameBlock(BlockGetter level, BlockPos pos, BlockState state) {
        // Only the block type is compared, so the partner's half or part value is not checked.
        return level.getBlockState(pos).is(state.getBlock());
    }
}
