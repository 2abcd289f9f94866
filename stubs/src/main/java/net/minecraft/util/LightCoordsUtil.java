// Stand-in for Minecraft's LightCoordsUtil (not the real code): block and sky light packed in one int.
package net.minecraft.util;

import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LightLayer;

public final class LightCoordsUtil {
    public static final int FULL_BRIGHT = pack(15, 15);

    private LightCoordsUtil() {
    }

    public static int pack(int block, int sky) {
        return block << 4 | sky << 20;
    }

    public static int block(int packed) {
        return (packed & 0xFFFF) >> 4;
    }

    public static int sky(int packed) {
        return (packed >>> 16) >> 4;
    }

    public static int getLightCoords(BlockAndTintGetter level, BlockPos pos) {
        int block = Math.max(level.getBrightness(LightLayer.BLOCK, pos), level.getBlockState(pos).getLightEmission());
        return pack(block, level.getBrightness(LightLayer.SKY, pos));
    }
}
