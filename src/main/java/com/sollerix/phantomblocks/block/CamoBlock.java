package com.sollerix.phantomblocks.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

/**
 * A block that takes the look of whatever borders it.
 */
public interface CamoBlock {

    /**
     * The directions this block takes its look from, most useful first.
     */
    List<Direction> camoSources(BlockState state);

    /**
     * Whether a neighbour that {@link #camoSources} doesn't name is still worth copying.
     */
    default boolean alsoWorthCopying(BlockState neighbour) {
        // By default only the directions named by camoSources are copied from.
        return false;
    }

    /**
     * Whether the face copied from {@code from} is used face for face on this block.
     */
    default boolean copiesFaceForFace(Direction from) {
        return false;
    }

    /** Whether the look is copied only one layer deep. */
    default boolean oneLayer() {
        return false;
    }

    /** Whether the block keeps its own shape. */
    default boolean keepsOwnShape() {
        return false;
    }

    /**
     * Whether the clicked face is preferred as the source of the look.
     */
    default boolean prefersClickedFace() {
        // The only default here that is true, so every camo block prefers the clicked face unless
        // it overrides this.
        return true;
    }

    /**
     * How many of the named sources, first ones first, count as primary.
     *
     * <p>The default is all of them.
     */
    default int primarySources(BlockState state) {
        // Counts every named source, so all are primary unless overridden. For example,
        // CamoStairBlock narrows this to 1.
        return camoSources(state).size();
    }

    /**
     * What to copy from when the block's own sources offer nothing, or
     * {@code null} for nowhere.
     */
    default @Nullable BlockPos fallbackFrom(BlockPos pos, BlockState state) {
        // Null means there is nowhere else to copy from, and callers have to allow for it.
        return null;
    }
}
