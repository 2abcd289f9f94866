// Stand-in for Sodium's ColorProvider (not the real code): the colour of each corner of a quad.
package net.caffeinemc.mods.sodium.client.model.color;

import net.caffeinemc.mods.sodium.client.model.quad.ModelQuadView;
import net.caffeinemc.mods.sodium.client.world.LevelSlice;
import net.minecraft.core.BlockPos;

@FunctionalInterface
public interface ColorProvider<T> {
    void getColors(LevelSlice slice, BlockPos pos, T state, ModelQuadView quad, int[] output);
}
