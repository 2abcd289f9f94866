package com.sollerix.phantomblocks.item;

import com.sollerix.phantomblocks.block.CamoBlock;
import com.sollerix.phantomblocks.block.CamoDoorBlock;
import com.sollerix.phantomblocks.ghost.DoubleBlocks;
import com.sollerix.phantomblocks.ghost.EntityVeil;
import com.sollerix.phantomblocks.ghost.GhostComponents;
import com.sollerix.phantomblocks.ghost.Veil;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import org.jspecify.annotations.Nullable;

/** The tool that fades a block's ghost, one level at a time up to its tier. */
public class VeilLensItem extends Item {
	/** Uses of durability an ordinary block costs. */
	private static final int BLOCK_COST = 1;
	/** Uses of durability a camo block costs, or fading an entity. */
	private static final int HARD_COST = 2;

	/**
	 * Highest veil level this lens can fade to; fading is refused once the target is already at
	 * it.
	 */
	private final int maxLevel;

	public VeilLensItem(Properties properties, int maxLevel) {
		super(properties);
		this.maxLevel = maxLevel;
	}

	/** The lens never breaks blocks. */
	@Override
	public boolean canDestroyBlock(ItemStack stack, BlockState state, Level level, BlockPos pos,
			LivingEntity entity) {
		return false;
	}

	/** While sneaking, the fluid block under the crosshair, if there is one. */
	private static @Nullable BlockPos fluidUnderCrosshair(Level level, @Nullable Player player) {
		if (player == null || !player.isShiftKeyDown()) {
			return null;
		}
		// The third argument makes the ray stop at fluids, so sneaking can target water or lava
		// that a normal click passes through.
		HitResult pick = player.pick(player.blockInteractionRange(), 1.0f, true);
		if (!(pick instanceof BlockHitResult blockHit)) {
			return null;
		}
		BlockPos hit = blockHit.getBlockPos();
		// Only a position whose fluid state is non-empty counts; otherwise the caller falls back
		// to the clicked block.
		return level.getBlockState(hit).getFluidState().isEmpty() ? null : hit;
	}

	/** Fades the clicked block, or a sneaked-at fluid, one level deeper. */
	public static InteractionResult fadeBlock(Player player, Level level, InteractionHand hand,
			BlockPos clickedPos) {
		ItemStack stack = player.getItemInHand(hand);
		if (!(stack.getItem() instanceof VeilLensItem lens)) {
			return InteractionResult.PASS;
		}

		BlockPos fluid = fluidUnderCrosshair(level, player);
		// A sneaked-at fluid takes priority over the clicked block.
		BlockPos pos = fluid != null ? fluid : clickedPos;
		BlockState state = level.getBlockState(pos);
		if (state.isAir() || !Veil.supports(state)) {
			return refuse(level, player, "message.ghostcraft.veil_unsupported", 0);
		}
		// Camo doors are refused even when Veil supports their state.
		if (state.getBlock() instanceof CamoDoorBlock) {
			return refuse(level, player, "message.ghostcraft.veil_iron_door", 0);
		}

		int current = Veil.level(state);
		// Checked before the client-side return so both sides refuse alike; refuse only sends the
		// message from the server.
		if (current >= lens.maxLevel) {
			return refuse(level, player, "message.ghostcraft.veil_at_limit", Veil.visibility(current));
		}
		// The client reports success without changing anything; only the server writes the level
		// and charges durability.
		if (level.isClientSide()) {
			return InteractionResult.SUCCESS;
		}
		setBlockVeil(level, pos, state, current + 1);
		lens.announce(player, stack, hand, current + 1, costOf(state));
		return InteractionResult.SUCCESS;
	}

	/** Fades a mob one level deeper, or {@link InteractionResult#PASS} when the lens is not held. */
	public static InteractionResult fadeEntity(Player player, InteractionHand hand,
			LivingEntity entity) {
		ItemStack stack = player.getItemInHand(hand);
		if (!(stack.getItem() instanceof VeilLensItem lens)) {
			return InteractionResult.PASS;
		}

		// Players can't be veiled.
		Level level = player.level();
		if (entity instanceof Player) {
			return refuse(level, player, "message.ghostcraft.veil_no_players", 0);
		}
		int current = EntityVeil.level(entity);
		if (current >= lens.maxLevel) {
			return refuse(level, player, "message.ghostcraft.veil_at_limit", Veil.visibility(current));
		}
		if (level.isClientSide()) {
			return InteractionResult.SUCCESS;
		}
		EntityVeil.setLevel(entity, current + 1);
		playChime(level, entity.blockPosition(), current + 1);
		lens.announce(player, stack, hand, current + 1, HARD_COST);
		return InteractionResult.SUCCESS_SERVER;
	}

	/** Sweeps all the way back to solid, the block and its other half, or {@link InteractionResult#PASS}. */
	public static InteractionResult restoreBlock(Player player, Level level, InteractionHand hand,
			BlockPos pos) {
		ItemStack stack = player.getItemInHand(hand);
		if (!(stack.getItem() instanceof VeilLensItem lens)) {
			return InteractionResult.PASS;
		}
		BlockState state = level.getBlockState(pos);
		// Already solid or unsupported blocks still report SUCCESS but are not changed and cost no
		// durability.
		if (level.isClientSide() || !Veil.supports(state) || Veil.level(state) == 0) {
			return InteractionResult.SUCCESS;
		}
		setBlockVeil(level, pos, state, 0);
		lens.announce(player, stack, hand, 0, costOf(state));
		return InteractionResult.SUCCESS;
	}

	/** Swings an entity fully back to solid, or {@link InteractionResult#PASS} when no lens is held. */
	public static InteractionResult restoreEntity(Player player, Level level, InteractionHand hand,
			Entity entity) {
		ItemStack stack = player.getItemInHand(hand);
		if (!(stack.getItem() instanceof VeilLensItem lens)) {
			return InteractionResult.PASS;
		}
		if (level.isClientSide() || EntityVeil.level(entity) == 0) {
			return InteractionResult.SUCCESS;
		}
		EntityVeil.setLevel(entity, 0);
		playChime(level, entity.blockPosition(), 0);
		lens.announce(player, stack, hand, 0, HARD_COST);
		return InteractionResult.SUCCESS;
	}

	/** Camo blocks cost more durability than ordinary blocks. */
	private static int costOf(BlockState state) {
		// A camo block costs 2 uses, any other block 1.
		return state.getBlock() instanceof CamoBlock ? HARD_COST : BLOCK_COST;
	}

	/**
	 * Writes the level to one block and, for a double block, to its other half.
	 */
	private static void setBlockVeil(Level level, BlockPos pos, BlockState state, int wanted) {
		// Looked up before the first write, while the world still holds the state that was passed
		// in.
		BlockPos otherHalf = DoubleBlocks.otherHalf(level, pos, state);
		// UPDATE_ALL updates neighbours and sends the change to clients.
		level.setBlock(pos, state.setValue(Veil.VEIL, wanted), Block.UPDATE_ALL);
		if (otherHalf != null) {
			BlockState otherState = level.getBlockState(otherHalf);
			// Skipped when the other half has no veil property, since setValue throws for a
			// property the state lacks.
			if (Veil.supports(otherState)) {
				level.setBlock(otherHalf, otherState.setValue(Veil.VEIL, wanted),
						Block.UPDATE_ALL);
			}
		}
		playChime(level, pos, wanted);
	}

	/** Each stage of the fade has its own pitch. */
	private static void playChime(Level level, BlockPos pos, int wanted) {
		// Pitch rises 0.15 per level: level 0 gives 0.7, level 2 gives 1.0. A null player means
		// every nearby player hears it, the user included.
		level.playSound(null, pos, SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.BLOCKS, 0.35f,
				0.7f + wanted * 0.15f);
	}

	/** Shows the new visibility on the action bar and charges the lens durability. */
	private void announce(Player player, ItemStack stack, InteractionHand hand, int level, int cost) {
		if (player == null) {
			return;
		}
		player.sendOverlayMessage(Component.translatable("message.ghostcraft.veil_level",
				Veil.visibility(level)));
		// Removed only when the component type is non-null.
		if (GhostComponents.RESTORING != null) {
			stack.remove(GhostComponents.RESTORING);
		}
		// Creative players are never charged durability.
		if (!player.isCreative()) {
			stack.hurtAndBreak(cost, player, hand);
		}
	}

	/** Tells the player why nothing happened; the message is only sent from the server. */
	private static InteractionResult refuse(Level level, Player player, String key, int visibility) {
		if (player != null && !level.isClientSide()) {
			player.sendOverlayMessage(
					Component.translatable(key, visibility).withStyle(ChatFormatting.RED));
		}
		// Refusals still report CONSUME, so the click counts as handled.
		return InteractionResult.CONSUME;
	}
}
