// Stand-in for Minecraft's BlockEntity (not the real code): data kept with one block.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

public class BlockEntity {
    private final BlockEntityType<?> type;
    protected final BlockPos worldPosition;
    private BlockState blockState;
    protected @Nullable Level level;

    /**
     * Unlike Minecraft, which throws when the type does not accept the given state, this stub
     * takes any state.
     */
    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.worldPosition = pos.immutable();
        this.blockState = state;
    }

    public BlockEntityType<?> getType() {
        return type;
    }

    public BlockPos getBlockPos() {
        return worldPosition;
    }

    public BlockState getBlockState() {
        return blockState;
    }

    public void setBlockState(BlockState state) {
        blockState = state;
    }

    public @Nullable Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }
}
