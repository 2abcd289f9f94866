package com.sollerix.phantomblocks.mixin;

import com.sollerix.phantomblocks.block.CamoBlock;
import com.sollerix.phantomblocks.ghost.CamoLight;
import com.sollerix.phantomblocks.ghost.Ghost;
import com.sollerix.phantomblocks.ghost.GhostItems;
import com.sollerix.phantomblocks.ghost.Glow;
import com.sollerix.phantomblocks.ghost.LightEmittingProperties;
import com.sollerix.phantomblocks.ghost.Veil;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Adds the ghost, veil, glow and camo light properties to blocks that can carry a ghost. */
@Mixin(Block.class)
public abstract class BlockMixin {
	/**
	 * Runs right after the block's own createBlockStateDefinition, so its properties are already
	 * in the builder and the name checks below can see them.
	 */
	@Inject(method = "<init>", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/block/Block;"
			+ "createBlockStateDefinition(Lnet/minecraft/world/level/block/state/StateDefinition$Builder;)V",
			shift = At.Shift.AFTER))
	private void phantom$addGhostProperty(BlockBehaviour.Properties properties, CallbackInfo ci,
			@Local StateDefinition.Builder<Block, BlockState> builder) {
		if (!Ghost.canCarryGhost((Block) (Object) this)) {
			// A fluid never turns ghost, but it can still be faded.
			if ((Object) this instanceof LiquidBlock) {
				builder.add(Veil.VEIL);
			}
			return;
		}

		// Blocks that already define a ghost property are left alone.
		if (((StateDefinitionBuilderAccessor) builder).phantomBlocks$properties().containsKey(Ghost.NAME)) {
			return;
		}

		// Reached only when no ghost property exists; the other three are added only if their
		// names are still free.
		builder.add(Ghost.GHOST);

		// A property name may only be added once.
		if (!((StateDefinitionBuilderAccessor) builder).phantomBlocks$properties().containsKey(Veil.NAME)) {
			builder.add(Veil.VEIL);
		}

		// Only blocks given a light level get a glow property.
		if (((LightEmittingProperties) properties).phantomBlocks$emitsLight()
				&& !((StateDefinitionBuilderAccessor) builder).phantomBlocks$properties().containsKey(Glow.NAME)) {
			// Relies on the flag that lightLevel set earlier on these properties.
			builder.add(Glow.GLOW);
		}

		// Camo blocks get a light property.
		if ((Object) this instanceof CamoBlock
				&& !((StateDefinitionBuilderAccessor) builder).phantomBlocks$properties().containsKey(CamoLight.NAME)) {
			builder.add(CamoLight.LIT);
		}
	}

	/** A broken ghost block drops its own item marked as a ghost. */
	@ModifyReturnValue(method = "getDrops(Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/server/level/ServerLevel;"
			+ "Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/entity/BlockEntity;Lnet/minecraft/world/entity/Entity;"
			+ "Lnet/minecraft/world/item/ItemStack;)Ljava/util/List;", at = @At("RETURN"))
	private static List<ItemStack> phantom$ghostsDropGhosts(List<ItemStack> drops, BlockState state) {
		return Ghost.isGhost(state) ? GhostItems.markDrops(drops, state.getBlock()) : drops;
	}

	/**
	 * Default states start solid: not a ghost, with veil and glow at 0.
	 */
	@ModifyVariable(method = "registerDefaultState(Lnet/minecraft/world/level/block/state/BlockState;)V",
			at = @At("HEAD"), argsOnly = true)
	private BlockState phantom$defaultToSolid(BlockState state) {
		return Glow.withLevel(Veil.withLevel(Ghost.withGhost(state, false), 0), 0);
	}
}
