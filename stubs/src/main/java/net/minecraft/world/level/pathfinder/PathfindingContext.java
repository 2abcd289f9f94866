// Stand-in for Minecraft's PathfindingContext (not the real code): the world as one mob's path search sees it.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

public class PathfindingContext {
    private final BlockGetter level;
    private final BlockPos mobPosition;

    public PathfindingContext(BlockGetter level, Mob mob) {
        this.level = level;
        this.mobPosition = mob.blockPosition();
    }

    public BlockGetter level() {
        return level;
    }

    public BlockState getBlockState(BlockPos pos) {
        return level.getBlockState(pos);
    }

    public BlockPos mobPosition() {
        return mobPosition;
    }
}
