// Stand-in for Minecraft's BlockHitResult (not the real code): a face of a block that was hit.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final BlockPos blockPos;
    private final Direction direction;
    private final boolean miss;

    public BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos, boolean inside) {
        this(location, direction, blockPos, inside, false);
    }

    private BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos, boolean inside, boolean miss) {
        super(location);
        this.blockPos = blockPos;
        this.direction = direction;
        this.miss = miss;
    }

    public static BlockHitResult miss(Vec3 location, Direction direction, BlockPos pos) {
        return new BlockHitResult(location, direction, pos, false, true);
    }

    public BlockPos getBlockPos() {
        return blockPos;
    }

    public Direction getDirection() {
        return direction;
    }

    @Override
    public Type getType() {
        return miss ? Type.MISS : Type.BLOCK;
    }
}
