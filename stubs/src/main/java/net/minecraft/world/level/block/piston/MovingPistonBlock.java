// Stand-in for Minecraft's MovingPistonBlock (not the real code): the cell a pushed block is moving
// into; after two ticks the block lands there.
package net.minecraft.world.level.block.piston;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class MovingPistonBlock extends Block {
    public MovingPistonBlock(BlockBehaviour.Properties properties) {
        super(properties.noOcclusion());
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos) {
        return Shapes.empty();
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.INVISIBLE;
    }

    /**
     * Minecraft advances a moving block from its block entity's ticker and reshapes the landed
     * block against its neighbours; this stub drives it with scheduled ticks and places the moved
     * state unchanged.
     */
    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (!(level.getBlockEntity(pos) instanceof PistonMovingBlockEntity moving)) return;
        moving.advance();
        if (moving.getProgress(0) < 1.0f) {
            level.scheduleTick(pos, this, 1);
            return;
        }
        level.getChunk(pos).getBlockEntities().remove(pos);
        level.setBlock(pos, moving.getMovedState(), UPDATE_ALL);
    }
}
