// Stand-in for Minecraft's BlockTintSource (not the real code): one tint layer's colour where a block stands.
package net.minecraft.client.color.block;

import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

@FunctionalInterface
public interface BlockTintSource {
    int colorInWorld(BlockState state, BlockAndTintGetter level, BlockPos pos);
}
