package com.sollerix.phantomblocks.block;

import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.material.FlowingFluid;

/**
 * The liquid block of a fake liquid. It adds nothing to the vanilla liquid
 * behaviour.
 */
public class FakeLiquidBlock extends LiquidBlock {
    /**
     * It passes the fluid and properties straight to LiquidBlock.
     */
    public FakeLiquidBlock(FlowingFluid fluid, Properties properties) {
        super(fluid, properties);
    }
}
