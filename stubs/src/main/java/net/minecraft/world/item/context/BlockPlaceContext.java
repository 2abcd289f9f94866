// Stand-in for Minecraft's BlockPlaceContext (not the real code): where a block item would place.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos relativePos;
    private final boolean replaceClicked;

    public BlockPlaceContext(UseOnContext context) {
        super(context.getLevel(), context.getPlayer(), context.getHand(), context.getItemInHand(), context.getHitResult());
        BlockHitResult hit = context.getHitResult();
        this.relativePos = hit.getBlockPos().relative(hit.getDirection());
        this.replaceClicked = context.getLevel().getBlockState(hit.getBlockPos()).canBeReplaced(this);
    }

    @Override
    public BlockPos getClickedPos() {
        return replaceClicked ? super.getClickedPos() : relativePos;
    }

    public boolean canPlace() {
        return replaceClicked || getLevel().getBlockState(getClickedPos()).canBeReplaced(this);
    }

    /** The way the player looks, nearest first: up or down when the look is steep, else horizontal. */
    public Direction getNearestLookingDirection() {
        if (getPlayer() != null) {
            float pitch = getPlayer().getXRot();
            if (pitch > 45) return Direction.DOWN;
            if (pitch < -45) return Direction.UP;
        }
        return getHorizontalDirection();
    }
}
