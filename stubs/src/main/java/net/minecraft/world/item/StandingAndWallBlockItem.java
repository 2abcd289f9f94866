// Stand-in for Minecraft's StandingAndWallBlockItem (not the real code): places the standing block
// on a floor and the wall block on a side.
package net.minecraft.world.item;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

public class StandingAndWallBlockItem extends BlockItem {
    private final Block wallBlock;
    private final Direction attachmentDirection;

    public StandingAndWallBlockItem(Block block, Block wallBlock, Direction attachmentDirection, Properties properties) {
        super(block, properties);
        this.wallBlock = wallBlock;
        this.attachmentDirection = attachmentDirection;
        BY_BLOCK.put(wallBlock, this);
    }

    @Override
    protected @Nullable BlockState getPlacementState(BlockPlaceContext context) {
        // Chosen by clicked face only; Minecraft tries the player's look directions, nearest
        // first, until a standing or wall state survives.
        Block chosen = context.getClickedFace().getOpposite() == attachmentDirection ? getBlock()
                : context.getClickedFace().getAxis().isHorizontal() ? wallBlock : null;
        if (chosen == null) return null;
        BlockState state = chosen.getStateForPlacement(context);
        return state != null && state.canSurvive(context.getLevel(), context.getClickedPos()) ? state : null;
    }
}
