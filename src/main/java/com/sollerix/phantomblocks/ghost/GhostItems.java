package com.sollerix.phantomblocks.ghost;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

/**
 * Helpers for ghost item stacks.
 */
public final class GhostItems {
	private GhostItems() {
	}

	/** Whether this stack is marked as a ghost. */
	public static boolean isGhost(ItemStack stack) {
		// Before registration, and for stacks without the component, the answer is false.
		return GhostComponents.GHOST != null && Boolean.TRUE.equals(stack.get(GhostComponents.GHOST));
	}

	/** Returns a copy flagged as a ghost of itself, or the stack unchanged if it is empty or already one. */
	public static ItemStack mark(ItemStack stack) {
		// In these cases the same instance is returned, not a copy.
		if (GhostComponents.GHOST == null || stack.isEmpty() || isGhost(stack)) return stack;
		ItemStack ghost = stack.copy();
		ghost.set(GhostComponents.GHOST, true);
		// The name is built from the original stack's hover name and set only on the copy.
		ghost.set(DataComponents.ITEM_NAME, Component.translatable("item.ghostcraft.ghost_of", stack.getHoverName())
				.withStyle(ChatFormatting.AQUA));
		return ghost;
	}

	/**
	 * Marks each drop that is the block's own item as a ghost; every other drop passes through
	 * unchanged.
	 */
	public static List<ItemStack> markDrops(List<ItemStack> drops, Block block) {
		// The input list is not modified, and size and order are kept.
		List<ItemStack> result = new ArrayList<>(drops.size());
		for (ItemStack drop : drops) {
			// Drops are compared to the block by identity. Other items, including other blocks'
			// items, pass through.
			result.add(drop.getItem() instanceof BlockItem blockItem && blockItem.getBlock() == block ? mark(drop) : drop);
		}
		return result;
	}
}
