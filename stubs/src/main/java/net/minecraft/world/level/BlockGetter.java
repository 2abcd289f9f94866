// Stand-in for Minecraft's BlockGetter (not the real code): reads blocks by position.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

import org.jspecify.annotations.Nullable;

public interface BlockGetter {
    BlockState getBlockState(BlockPos pos);

    default FluidState getFluidState(BlockPos pos) {
        return getBlockState(pos).getFluidState();
    }

    default @Nullable BlockEntity getBlockEntity(BlockPos pos) {
        return null;
    }
}
