// Stand-in for Minecraft's BlockColors (not the real code): tint sources by tint layer. The stand-in
// world has one biome, so the grass block's top is always the same green.
package net.minecraft.client.color.block;

import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

public class BlockColors {
    private final Map<Block, List<BlockTintSource>> sources = Map.of(
            Blocks.GRASS_BLOCK, List.of((state, level, pos) -> 0xFF91BD59));

    public List<BlockTintSource> getTintSources(BlockState state) {
        return sources.getOrDefault(state.getBlock(), List.of());
    }

    public @Nullable BlockTintSource getTintSource(BlockState state, int index) {
        List<BlockTintSource> layers = getTintSources(state);
        return index >= 0 && index < layers.size() ? layers.get(index) : null;
    }

    /** The colour of a tint layer where the block stands; -1 (white) for none. */
    public int getColor(BlockState state, BlockAndTintGetter level, BlockPos pos, int index) {
        BlockTintSource source = getTintSource(state, index);
        return source == null ? -1 : source.colorInWorld(state, level, pos);
    }
}
