/*
 * Holds two swappable static hooks, one that reads a camo's clicked face and one that writes it,
 * and routes every at and set call through whichever hooks are installed. Until answeredBy and
 * writtenBy replace them, lookups answer null and writes are dropped, so the storage must be
 * plugged in before faces are read or saved.
 */
package com.sollerix.phantomblocks.ghost;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

/**
 * Hook for looking up and storing a camo's clicked face; the storage is plugged in at startup.
 */
public final class CamoFace {

    private static Lookup lookup = (level, pos) -> null;
    private static Setter setter = (level, pos, face) -> {};

    private CamoFace() {
    }

    /**
     * Replaces the lookup used by every later at call.
     */
    public static void answeredBy(Lookup answer) {
        lookup = answer;
    }

    /**
     * Replaces the writer used by every later set call; passing null clears the face.
     */
    public static void writtenBy(Setter answer) {
        setter = answer;
    }

    public static @Nullable Direction at(BlockGetter level, BlockPos pos) {
        return lookup.at(level, pos);
    }

    public static void set(Level level, BlockPos pos, @Nullable Direction face) {
        setter.set(level, pos, face);
    }

    @FunctionalInterface
    public interface Lookup {
        @Nullable Direction at(BlockGetter level, BlockPos pos);
    }

    @FunctionalInterface
    public interface Setter {
        void set(Level level, BlockPos pos, @Nullable Direction face);
    }
}
