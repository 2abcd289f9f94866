// Stand-in for Minecraft's WalkNodeEvaluator (not the real code): judges cells for a walking mob:
// a cell it collides with is blocked, one over solid ground walkable, any other open.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.LavaFluid;
import net.minecraft.world.level.material.WaterFluid;

public class WalkNodeEvaluator {
    public PathType getPathType(PathfindingContext context, int x, int y, int z) {
        BlockPos pos = new BlockPos(x, y, z);
        BlockState state = context.getBlockState(pos);
        if (state.getBlock() instanceof BaseFireBlock) return PathType.DANGER_FIRE;
        if (state.getFluidState().getType() instanceof LavaFluid) return PathType.LAVA;
        if (state.getFluidState().getType() instanceof WaterFluid) return PathType.WATER;
        if (!state.getCollisionShape(context.level(), pos).isEmpty()) return PathType.BLOCKED;
        return context.getBlockState(pos.below()).blocksMotion() ? PathType.WALKABLE : PathType.OPEN;
    }
}
