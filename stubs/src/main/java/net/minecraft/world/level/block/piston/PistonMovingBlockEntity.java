// Stand-in for Minecraft's PistonMovingBlockEntity (not the real code): a block on its way, pushed
// by a piston, until it lands.
package net.minecraft.world.level.block.piston;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class PistonMovingBlockEntity extends BlockEntity {
    private final BlockState movedState;
    private final Direction direction;
    private float progress;

    public PistonMovingBlockEntity(BlockPos pos, BlockState state, BlockState movedState, Direction direction) {
        super(BlockEntityType.PISTON, pos, state);
        this.movedState = movedState;
        this.direction = direction;
    }

    public BlockState getMovedState() {
        return movedState;
    }

    public Direction getDirection() {
        return direction;
    }

    /**
     * Minecraft interpolates between the previous and current progress; this stub adds half the
     * partial tick to the current progress, capped at 1.
     */
    public float getProgress(float partialTicks) {
        return Math.min(1.0f, progress + partialTicks * 0.5f);
    }

    public void advance() {
        progress = Math.min(1.0f, progress + 0.5f);
    }
}
