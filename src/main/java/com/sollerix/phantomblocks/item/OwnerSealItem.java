/*
 * Places and lifts an owner seal on a block through two static entry points, seal and release, and
 * each returns PASS unless the given hand holds this item. Both run their checks on client and
 * server alike and return before any change on the client, so only the server writes through
 * Ward.set, plays the sound, sends the overlay and wears the stack. Refusals from refuse send a
 * red overlay from the server and return CONSUME. Wear from lifting is counted in the stack's
 * custom data by spendHalf.
 */
package com.sollerix.phantomblocks.item;

import com.sollerix.phantomblocks.ghost.Ward;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Seals a block to its owner, and lifts that seal again.
 *
 * Sealing costs one durability; lifting costs one durability every second time.
 */
public class OwnerSealItem extends Item {

    /** Lifts counted so far toward the next durability point. */
    private static final String HALVES = "release_halves";

    public OwnerSealItem(Properties properties) {
        super(properties);
    }

    // Never breaks blocks.
    @Override
    public boolean canDestroyBlock(ItemStack stack, BlockState state, Level level, BlockPos pos, LivingEntity miner) {
        return false;
    }

    /** Seal the block you use it on, to yourself. */
    public static InteractionResult seal(Player player, Level level, InteractionHand hand, BlockPos pos) {
        ItemStack stack = player.getItemInHand(hand);
        if (!(stack.getItem() instanceof OwnerSealItem)) return InteractionResult.PASS;

        BlockState state = level.getBlockState(pos);
        // The unsealable check runs before the already-sealed check, so a block that fails both
        // gets the not-solid message.
        if (!Ward.canBeSealed(level, pos, state)) return refuse(player, level, "message.ghostcraft.seal_not_solid");
        if (Ward.sealed(level, pos)) return refuse(player, level, "message.ghostcraft.seal_already");

        if (level.isClientSide()) return InteractionResult.SUCCESS;

        Ward.set(level, pos, player.getUUID());
        level.playSound(null, pos, SoundEvents.ANVIL_LAND, SoundSource.BLOCKS, 0.4f, 1.6f);
        player.sendOverlayMessage(Component.translatable("message.ghostcraft.seal_set"));
        // Sealing spends a full point outside creative; lifting goes through spendHalf instead.
        if (!player.isCreative()) {
            stack.hurtAndBreak(1, player, hand.asEquipmentSlot());
        }
        return InteractionResult.SUCCESS;
    }

    /**
     * Lift the seal. Only its owner may, or a player in creative.
     */
    public static InteractionResult release(Player player, Level level, InteractionHand hand, BlockPos pos) {
        ItemStack stack = player.getItemInHand(hand);
        if (!(stack.getItem() instanceof OwnerSealItem)) return InteractionResult.PASS;

        UUID owner = Ward.owner(level, pos);
        // Nothing sealed here.
        if (owner == null) return InteractionResult.SUCCESS;
        // Someone else's seal stays, unless in creative.
        if (!owner.equals(player.getUUID()) && !player.isCreative()) {
            return refuse(player, level, "message.ghostcraft.seal_not_yours");
        }

        if (level.isClientSide()) return InteractionResult.SUCCESS;

        // Passing null to Ward.set clears the seal; seal writes the owner through the same call.
        Ward.set(level, pos, null);
        level.playSound(null, pos, SoundEvents.IRON_DOOR_OPEN, SoundSource.BLOCKS, 0.4f, 1.2f);
        player.sendOverlayMessage(Component.translatable("message.ghostcraft.seal_lifted"));
        // Creative players spend nothing, including when they lift another player's seal.
        if (!player.isCreative()) spendHalf(stack, player, hand);
        return InteractionResult.SUCCESS;
    }

    /** Every second call spends one durability; the count lives in the stack's custom data. */
    private static void spendHalf(ItemStack stack, Player player, InteractionHand hand) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        // copyTag gives a separate tag, so the new count only takes effect once it is written back
        // with stack.set below; any other keys already in the custom data are carried along with
        // it.
        CompoundTag tag = data == null ? new CompoundTag() : data.copyTag();
        // A missing key counts as 0. From a fresh stack, the first lift stores 1 with no wear, and
        // the second reaches 2, spends one point and stores 0, so the count alternates between 1
        // and 0.
        int halves = tag.getIntOr(HALVES, 0) + 1;
        if (halves >= 2) {
            halves = 0;
            stack.hurtAndBreak(1, player, hand.asEquipmentSlot());
        }
        tag.putInt(HALVES, halves);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }

    private static InteractionResult refuse(Player player, Level level, String key) {
        // The message goes out only from the server, but CONSUME is returned on both sides.
        if (!level.isClientSide()) {
            player.sendOverlayMessage(Component.translatable(key).withStyle(ChatFormatting.RED));
        }
        return InteractionResult.CONSUME;
    }

}
