// Stand-in for Sodium's AbstractBlockRenderContext (not the real code): the block being meshed, and its light.
package net.caffeinemc.mods.sodium.client.render.model;

import java.util.Arrays;

import net.caffeinemc.mods.sodium.client.model.light.LightMode;
import net.caffeinemc.mods.sodium.client.model.light.data.QuadLightData;
import net.caffeinemc.mods.sodium.client.world.LevelSlice;
import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.LightCoordsUtil;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public abstract class AbstractBlockRenderContext {
    protected BlockState state = Blocks.AIR.defaultBlockState();
    protected BlockPos pos = BlockPos.ZERO;
    protected BlockAndTintGetter level;
    protected LevelSlice slice;
    protected final QuadLightData quadLightData = new QuadLightData();

    protected boolean shouldDrawSide(Direction facing) {
        return Block.shouldRenderFace(state, level.getBlockState(pos.relative(facing)), facing);
    }

    /** Shaded by its face, lit flat from the cell it looks into. */
    protected void shadeQuad(MutableQuadViewImpl quad, LightMode lightMode, boolean emissive, SodiumShadeMode shadeMode) {
        Direction face = quad.getLightFace();
        // Each face gets a fixed vanilla shade whatever lightMode and shadeMode say, where Sodium
        // picks its lighter by lightMode.
        Arrays.fill(quadLightData.br, switch (face) {
            case DOWN -> 0.5f;
            case UP -> 1.0f;
            case NORTH, SOUTH -> 0.8f;
            case WEST, EAST -> 0.6f;
        });
        Arrays.fill(quadLightData.lm, emissive ? LightCoordsUtil.FULL_BRIGHT : LightCoordsUtil.getLightCoords(level, pos.relative(face)));
    }
}
