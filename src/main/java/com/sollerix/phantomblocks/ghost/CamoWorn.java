package com.sollerix.phantomblocks.ghost;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

/**
 * The point worn camo is written through and read back, in the same shape as
 * {@link CamoPin}: who answers is whatever last registered here.
 */
public final class CamoWorn {
    private CamoWorn() {}

    @FunctionalInterface
    public interface Lookup {
        CamoPin.@Nullable Painted at(BlockGetter level, BlockPos pos);
    }

    @FunctionalInterface
    public interface Setter {
        void set(Level level, BlockPos pos, CamoPin.@Nullable Painted worn);
    }

    /**
     * Until something registers, reads answer null and writes are dropped.
     */
    private static Lookup lookup = (level, pos) -> null;
    private static Setter setter = (level, pos, worn) -> {};

    /**
     * Each registration replaces the one before; only the last one answers.
     */
    public static void answeredBy(Lookup answer) {
        lookup = answer;
    }

    public static void writtenBy(Setter answer) {
        setter = answer;
    }

    public static CamoPin.@Nullable Painted at(BlockGetter level, BlockPos pos) {
        return lookup.at(level, pos);
    }

    /**
     * Passing null clears the worn value at pos.
     */
    public static void set(Level level, BlockPos pos, CamoPin.@Nullable Painted worn) {
        setter.set(level, pos, worn);
    }
}
