// Stand-in for Minecraft's TorchBlock (not the real code): a small light on the floor, no collision.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class TorchBlock extends Block {
    public TorchBlock(BlockBehaviour.Properties properties) {
        // Forces no collision here; Minecraft passes the given properties through unchanged.
        super(properties.noCollision());
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos) {
        return Shapes.box(0.375, 0, 0.375, 0.625, 0.625, 0.625);
    }

    @Override
    protected Direction getSupportSide(BlockState state) {
        return Direction.DOWN;
    }
}
