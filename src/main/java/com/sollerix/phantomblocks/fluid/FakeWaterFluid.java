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
 * Fake water: it looks like water and flows like it, far and quick, but it is not water, and
 * nothing treats it as water.
 */
public abstract class FakeWaterFluid extends FlowingFluid {

    /**
     * Each step sideways loses one level, so it reaches seven blocks out, as water does.
     */
    private static final int DROP_OFF = 1;

    /**
     * Ticks between steps, as quick as water.
     */
    private static final int TICK_DELAY = 5;

    @Override
    public Fluid getFlowing() {
        return ModFluids.FLOWING_FAKE_WATER;
    }

    @Override
    public Fluid getSource() {
        return ModFluids.FAKE_WATER;
    }

    @Override
    public Item getBucket() {
        return ModFluids.FAKE_WATER_BUCKET;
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
        return ModFluids.FAKE_WATER_BLOCK.defaultBlockState().setValue(LiquidBlock.LEVEL, getLegacyLevel(state));
    }

    public static class Source extends FakeWaterFluid {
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

    public static class Flowing extends FakeWaterFluid {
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
