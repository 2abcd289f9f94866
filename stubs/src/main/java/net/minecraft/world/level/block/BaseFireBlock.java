// Stand-in for Minecraft's BaseFireBlock (not the real code): fire, which nothing collides with.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class BaseFireBlock extends Block {
    public BaseFireBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Minecraft's fire also sets the entity alight, but here it is only hurt.
        if (level instanceof ServerLevel server) entity.hurtServer(server, level.damageSources().inFire(), 1.0f);
    }
}
