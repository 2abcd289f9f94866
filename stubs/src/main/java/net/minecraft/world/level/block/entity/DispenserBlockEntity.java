// Stand-in for Minecraft's DispenserBlockEntity (not the real code): the dispenser's block entity, holding nothing here.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class DispenserBlockEntity extends BlockEntity {
    public DispenserBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.DISPENSER, pos, state);
    }
}
