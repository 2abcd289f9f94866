// Stand-in for Minecraft's ChestBlock (not the real code): drawn by its block entity's renderer.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

/**
 * Only FACING is registered, with no chest type or waterlogging, so chests never pair into double
 * chests as Minecraft's do.
 */
public class ChestBlock extends HorizontalDirectionalBlock implements EntityBlock {
    public ChestBlock(BlockBehaviour.Properties properties) {
        super(properties.noOcclusion());
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos) {
        return Shapes.box(0.0625, 0, 0.0625, 0.9375, 0.875, 0.9375);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new BlockEntity(BlockEntityType.CHEST, pos, state);
    }
}
