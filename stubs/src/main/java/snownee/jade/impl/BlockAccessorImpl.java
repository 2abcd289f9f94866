// Stand-in for Jade's BlockAccessorImpl (not the real code): the block Jade describes.
package snownee.jade.impl;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class BlockAccessorImpl {
    private final BlockState blockState;

    private BlockAccessorImpl(Builder builder) {
        this.blockState = builder.blockState;
    }

    /** The block Jade describes. */
    public BlockState getBlockState() {
        return blockState;
    }

    public static class Builder {
        private Level level;
        private BlockHitResult hit;
        private BlockState blockState;

        public Builder level(Level level) {
            this.level = level;
            return this;
        }

        public Builder hit(BlockHitResult hit) {
            this.hit = hit;
            return this;
        }

        public Builder blockState(BlockState blockState) {
            this.blockState = blockState;
            return this;
        }

        /**
         * The builder keeps the level and hit it is given, but the built accessor holds only the
         * block state. Jade's accessor also exposes the level and the hit result.
         */
        public BlockAccessorImpl build() {
            return new BlockAccessorImpl(this);
        }
    }
}
