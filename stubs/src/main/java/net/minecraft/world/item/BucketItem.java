// Stand-in for Minecraft's BucketItem (not the real code): pours its fluid where it is used.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.LavaFluid;

public class BucketItem extends Item {
    private final Fluid content;

    public BucketItem(Fluid content, Properties properties) {
        super(properties);
        this.content = content;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // An empty bucket does nothing here; in Minecraft it picks up the fluid source the player
        // looks at.
        if (content == Fluids.EMPTY) return InteractionResult.PASS;
        Level level = context.getLevel();
        BlockPlaceContext place = new BlockPlaceContext(context);
        if (!place.canPlace()) return InteractionResult.FAIL;
        BlockPos pos = place.getClickedPos();
        if (level.isClientSide()) return InteractionResult.SUCCESS;
        // Water is placed even in the Nether here; Minecraft evaporates it there instead.
        level.setBlock(pos, content.defaultFluidState().createLegacyBlock(), Block.UPDATE_ALL);
        level.playSound(null, pos, content instanceof LavaFluid ? SoundEvents.BUCKET_EMPTY_LAVA : SoundEvents.BUCKET_EMPTY,
                SoundSource.BLOCKS, 1.0f, 1.0f);
        Player player = context.getPlayer();
        if (player != null && !player.isCreative()) player.setItemInHand(context.getHand(), new ItemStack(Items.BUCKET));
        return InteractionResult.SUCCESS;
    }
}
