// Stand-in for Minecraft's VoxelShape (not the real code): a block's shape as boxes in block space.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;

public final class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) {
        this.boxes = boxes;
    }

    public boolean isEmpty() {
        return boxes.isEmpty();
    }

    public boolean isFullBlock() {
        return boxes.size() == 1 && boxes.get(0).minX <= 0 && boxes.get(0).minY <= 0 && boxes.get(0).minZ <= 0
                && boxes.get(0).maxX >= 1 && boxes.get(0).maxY >= 1 && boxes.get(0).maxZ >= 1;
    }

    /** The boxes moved to a block position in the world. */
    public List<AABB> at(BlockPos pos) {
        return boxes.stream().map(b -> b.move(pos.getX(), pos.getY(), pos.getZ())).toList();
    }
}
