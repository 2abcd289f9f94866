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

    public List<AABB> toAabbs() {
        return boxes;
    }

    public boolean isFullBlock() {
        return boxes.size() == 1 && boxes.get(0).minX <= 0 && boxes.get(0).minY <= 0 && boxes.get(0).minZ <= 0
                && boxes.get(0).maxX >= 1 && boxes.get(0).maxY >= 1 && boxes.get(0).maxZ >= 1;
    }

    public double max(net.minecraft.core.Direction.Axis axis) {
        double max = 0;
        for (AABB box : boxes) max = Math.max(max, axis == net.minecraft.core.Direction.Axis.X ? box.maxX
                : axis == net.minecraft.core.Direction.Axis.Y ? box.maxY : box.maxZ);
        return max;
    }

    /** The boxes moved to a block position in the world. */
    public List<AABB> at(BlockPos pos) {
        return boxes.stream().map(b -> b.move(pos.getX(), pos.getY(), pos.getZ())).toList();
    }
}
