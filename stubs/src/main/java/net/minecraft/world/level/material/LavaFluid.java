// Stand-in for Minecraft's LavaFluid (not the real code): lava, which flows 3 blocks, slowly.
package net.minecraft.world.level.material;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;

public abstract class LavaFluid extends FlowingFluid {
    @Override
    public Fluid getFlowing() {
        return Fluids.FLOWING_LAVA;
    }

    @Override
    public Fluid getSource() {
        return Fluids.LAVA;
    }

    /**
     * Gives the empty bucket, whereas Minecraft's lava gives a lava bucket.
     */
    @Override
    public Item getBucket() {
        return Items.BUCKET;
    }

    /**
     * Ignores the level, whereas Minecraft's lava drops 1 in ultrawarm dimensions.
     */
    @Override
    protected int getDropOff(LevelReader level) {
        return 2;
    }

    @Override
    public int getTickDelay(LevelReader level) {
        return 30;
    }

    @Override
    public BlockState createLegacyBlock(FluidState state) {
        return Blocks.LAVA.defaultBlockState().setValue(LiquidBlock.LEVEL, getLegacyLevel(state));
    }

    public static class Source extends LavaFluid {
    }

    public static class Flowing extends LavaFluid {
    }
}
