// Stand-in for Minecraft's BlockAndTintGetter (not the real code): blocks with their light.
package net.minecraft.client.renderer.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LightLayer;

public interface BlockAndTintGetter extends BlockGetter {
    int getBrightness(LightLayer layer, BlockPos pos);
}
