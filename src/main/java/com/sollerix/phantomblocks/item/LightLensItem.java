package com.sollerix.phantomblocks.item;

import com.sollerix.phantomblocks.ghost.DoubleBlocks;
import com.sollerix.phantomblocks.ghost.Glow;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Steps a block's glow level up one at a time, or resets it to zero. Each
 * change costs durability outside creative.
 */
public class LightLensItem extends Item {

    /** Durability one glow change costs. */
    private static final int COST = 1;

    public LightLensItem(Properties properties) {
        super(properties);
    }

    // Never breaks blocks.
    @Override
    public boolean canDestroyBlock(ItemStack stack, BlockState state, Level level, BlockPos pos, LivingEntity miner) {
        return false;
    }

    /**
     * Raise a block's glow level by one, up to {@link Glow#MAX}.
     */
    public static InteractionResult dimBlock(Player player, Level level, InteractionHand hand, BlockPos pos) {
        ItemStack stack = player.getItemInHand(hand);
        // Passing lets other handlers act when the hand holds something else. The bound item is
        // needed later for announce.
        if (!(stack.getItem() instanceof LightLensItem item)) return InteractionResult.PASS;

        BlockState state = level.getBlockState(pos);
        if (!Glow.supports(state)) return refuse(level, player, "message.ghostcraft.glow_unlit", 0);

        int current = Glow.level(state);
        // Refused at MAX, so the value written is never above MAX.
        if (current >= Glow.MAX) return refuse(level, player, "message.ghostcraft.glow_at_limit", 0);

        // The client stops here after the same checks as the server, so both sides agree on
        // refusal or success.
        if (level.isClientSide()) return InteractionResult.SUCCESS;

        setBlockGlow(level, pos, state, current + 1);
        item.announce(player, stack, hand, current + 1);
        return InteractionResult.SUCCESS;
    }

    /**
     * Reset a block's glow level to zero. Never refused.
     */
    public static InteractionResult restoreBlock(Player player, Level level, InteractionHand hand, BlockPos pos) {
        ItemStack stack = player.getItemInHand(hand);
        if (!(stack.getItem() instanceof LightLensItem item)) return InteractionResult.PASS;

        BlockState state = level.getBlockState(pos);
        // Unsupported blocks and blocks already at zero end here silently, with no message and no
        // wear. A reset therefore costs durability only when the level actually changes.
        if (level.isClientSide() || !Glow.supports(state) || Glow.level(state) == 0) {
            return InteractionResult.SUCCESS;
        }

        setBlockGlow(level, pos, state, 0);
        item.announce(player, stack, hand, 0);
        return InteractionResult.SUCCESS;
    }

    /**
     * Refused, not ignored: the lens only works on blocks.
     */
    public static InteractionResult refuseEntity(Player player, Level level) {
        return refuse(level, player, "message.ghostcraft.glow_blocks_only", 0);
    }

    /**
     * Set BOTH halves of a double block, so a door never glows in half.
     */
    private static void setBlockGlow(Level level, BlockPos pos, BlockState state, int wanted) {
        // Looked up from the clicked half's state before that half is rewritten.
        BlockPos other = DoubleBlocks.otherHalf(level, pos, state);
        level.setBlock(pos, state.setValue(Glow.GLOW, wanted), Block.UPDATE_ALL);
        if (other != null) {
            BlockState otherState = level.getBlockState(other);
            // The other half changes only if it has the glow property, since setValue rejects a
            // missing property.
            if (Glow.supports(otherState)) {
                level.setBlock(other, otherState.setValue(Glow.GLOW, wanted), Block.UPDATE_ALL);
            }
        }
        playChime(level, pos, wanted);
    }

    /** Higher levels ring lower. */
    private static void playChime(Level level, BlockPos pos, int wanted) {
        // Pitch is 1.3 - 0.15 × level. Level 0 gives 1.3, level 2 gives 1.0 and level 4 gives 0.7.
        level.playSound(null, pos, SoundEvents.AMETHYST_BLOCK_CHIME,
                SoundSource.BLOCKS, 0.35f, 1.3f - wanted * 0.15f);
    }

    /** Say what's left, and spend the wear — shared by raising and resetting. */
    private void announce(Player player, ItemStack stack, InteractionHand hand, int level) {
        if (player == null) return;
        player.sendOverlayMessage(Component.translatable("message.ghostcraft.glow_level",
                Glow.remaining(level)));
        if (!player.isCreative()) {
            // A reset to zero wears the item by the same COST as a raise.
            stack.hurtAndBreak(COST, player, hand);
        }
    }

    /** A refused use says WHY — silently doing nothing reads as broken. */
    private static InteractionResult refuse(Level level, Player player, String key, int remaining) {
        // Every caller here passes 0 as the message argument. The message is sent only from the
        // server, so it shows once.
        if (player != null && !level.isClientSide()) {
            player.sendOverlayMessage(Component.translatable(key, remaining)
                    .withStyle(ChatFormatting.RED));
        }
        return InteractionResult.CONSUME;
    }
}
