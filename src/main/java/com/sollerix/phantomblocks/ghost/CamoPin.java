package com.sollerix.phantomblocks.ghost;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

/**
 * The point pinned camo is written through and read back: who answers is
 * whatever last registered here.
 */
public final class CamoPin {
    private CamoPin() {}

    @FunctionalInterface
    public interface Lookup {
        @Nullable Painted at(BlockGetter level, BlockPos pos);
    }

    @FunctionalInterface
    public interface Setter {
        void set(Level level, BlockPos pos, @Nullable Painted pinned);
    }

    /**
     * Until something registers, lookups answer null and writes are dropped, so pinned() is false
     * everywhere.
     */
    private static Lookup lookup = (level, pos) -> null;
    private static Setter setter = (level, pos, pinned) -> {};

    /**
     * Each registration replaces the one before; only the last one answers.
     */
    public static void answeredBy(Lookup answer) {
        lookup = answer;
    }

    public static void writtenBy(Setter answer) {
        setter = answer;
    }

    public static @Nullable Painted at(BlockGetter level, BlockPos pos) {
        return lookup.at(level, pos);
    }

    public static void set(Level level, BlockPos pos, @Nullable Painted pinned) {
        setter.set(level, pos, pinned);
    }

    /**
     * A position counts as pinned only when the lookup returns a non-null Painted.
     */
    public static boolean pinned(BlockGetter level, BlockPos pos) {
        return at(level, pos) != null;
    }

    /** The block state painted on, and the face it was painted from. */
    public record Painted(BlockState state, Direction face) {}
}
