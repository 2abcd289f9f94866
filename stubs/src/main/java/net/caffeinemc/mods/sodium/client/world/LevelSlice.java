// Stand-in for Sodium's LevelSlice (not the real code): here it reads the whole client level.
package net.caffeinemc.mods.sodium.client.world;

import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.state.BlockState;

public class LevelSlice implements BlockAndTintGetter {
    private final Level level;

    public LevelSlice(Level level) {
        this.level = level;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return level.getBlockState(pos);
    }

    @Override
    public int getBrightness(LightLayer layer, BlockPos pos) {
        return level.getBrightness(layer, pos);
    }
}
