package com.sollerix.phantomblocks.fluid;

import com.sollerix.phantomblocks.registry.ModFluids;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

/**
 * Fake lava: it looks like lava and flows like it, slow and short, but it is not lava, so it
 * neither burns nor hurts.
 */
public abstract class FakeLavaFluid extends FlowingFluid {

    /**
     * Each step sideways loses two levels, so it reaches three blocks out, as lava does.
     */
    private static final int DROP_OFF = 2;

    /**
     * Ticks between steps, as slow as lava.
     */
    private static final int TICK_DELAY = 30;

    @Override
    public Fluid getFlowing() {
        return ModFluids.FLOWING_FAKE_LAVA;
    }

    @Override
    public Fluid getSource() {
        return ModFluids.FAKE_LAVA;
    }

    @Override
    public Item getBucket() {
        return ModFluids.FAKE_LAVA_BUCKET;
    }

    @Override
    protected int getDropOff(LevelReader level) {
        return DROP_OFF;
    }

    @Override
    public int getTickDelay(LevelReader level) {
        return TICK_DELAY;
    }

    @Override
    public BlockState createLegacyBlock(FluidState state) {
        return ModFluids.FAKE_LAVA_BLOCK.defaultBlockState().setValue(LiquidBlock.LEVEL, getLegacyLevel(state));
    }

    public static class Source extends FakeLavaFluid {
        @Override
        public boolean isSource(FluidState state) {
            return true;
        }

        @Override
        public int getAmount(FluidState state) {
            // A source is always full.
            return 8;
        }
    }

    public static class Flowing extends FakeLavaFluid {
        @Override
        public boolean isSource(FluidState state) {
            return false;
        }

        @Override
        public int getAmount(FluidState state) {
            return state.getAmount();
        }
    }
}
