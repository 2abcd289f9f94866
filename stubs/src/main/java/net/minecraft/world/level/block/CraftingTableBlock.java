// Stand-in for Minecraft's CraftingTableBlock (not the real code): used, it opens its screen.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.GameLog;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class CraftingTableBlock extends Block {
    public CraftingTableBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Only logs a line on the server; Minecraft opens the crafting menu instead.
        if (!level.isClientSide()) GameLog.print("[screen] " + player.getName().getString() + " opened the crafting screen of " + getName().getString());
        return InteractionResult.SUCCESS;
    }
}
