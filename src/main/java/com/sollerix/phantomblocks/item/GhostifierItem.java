package com.sollerix.phantomblocks.item;

import com.sollerix.phantomblocks.ghost.DoubleBlocks;
import com.sollerix.phantomblocks.ghost.Ghost;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Swap any supported block between real and ghost. Applied to a double block it
 * flips BOTH halves — a door, bed or tall plant is never half-ghost.
 */
public class GhostifierItem extends Item {

    /**
     * Item settings such as durability come from the properties passed in here.
     */
    public GhostifierItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState state = level.getBlockState(pos);
        Player player = context.getPlayer();

        // Air, or a block that has no ghost property.
        if (state.isAir() || !Ghost.supports(state)) {
            return refuse(level, player, "message.ghostcraft.ghost_unsupported");
        }

        // Toggles from the clicked half's state, and the other half is set to the same value, so
        // the two halves end up matching.
        boolean wantGhost = !Ghost.isGhost(state);

        // A block without a collision shape can't be made ghost.
        if (wantGhost && state.getCollisionShape(level, pos).isEmpty()) {
            return refuse(level, player, "message.ghostcraft.ghost_no_collision");
        }

        // Every refusal check runs on both sides, so both report the same outcome; only the server
        // changes the world.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }

        // Looked up from the clicked half's state before that half is replaced.
        BlockPos other = DoubleBlocks.otherHalf(level, pos, state);
        level.setBlock(pos, state.setValue(Ghost.GHOST, wantGhost), Block.UPDATE_ALL);

        // BOTH halves, or you'd have a doorway with one leaf visible.
        if (other != null) {
            BlockState otherState = level.getBlockState(other);
            // Only a half that has the ghost property is changed, since setValue rejects a
            // property the state lacks.
            if (Ghost.supports(otherState)) {
                level.setBlock(other, otherState.setValue(Ghost.GHOST, wantGhost), Block.UPDATE_ALL);
            }
        }

        // Turning ghost plays at a high pitch and turning real plays at a low pitch.
        level.playSound(null, pos, SoundEvents.ENDERMAN_TELEPORT, SoundSource.BLOCKS,
                0.35f, wantGhost ? 1.6f : 0.8f);
        if (player != null) {
            player.sendOverlayMessage(Component.translatable(
                    wantGhost ? "message.ghostcraft.ghost_on" : "message.ghostcraft.ghost_off"));

            // Every toggle wears the item outside creative.
            if (!player.isCreative()) {
                // One point per toggle, even when two halves change.
                context.getItemInHand().hurtAndBreak(1, player, context.getHand());
            }
        }
        return InteractionResult.SUCCESS_SERVER;
    }

    /** A refused use says WHY — silently doing nothing reads as broken. */
    private static InteractionResult refuse(Level level, Player player, String key) {
        // The message is sent only from the server, so it shows once.
        if (player != null && !level.isClientSide()) {
            player.sendOverlayMessage(Component.translatable(key)
                    .withStyle(ChatFormatting.RED));
        }
        return InteractionResult.FAIL;
    }
}
