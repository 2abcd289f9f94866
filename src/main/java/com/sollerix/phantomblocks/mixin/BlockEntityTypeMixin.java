package com.sollerix.phantomblocks.mixin;

import com.sollerix.phantomblocks.block.CamoBlock;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import java.util.Set;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

/**
 * A camo block is also valid for a block entity type when it is an instance of the class of one
 * of the type's valid blocks.
 */
@Mixin(BlockEntityType.class)
public abstract class BlockEntityTypeMixin {
	@Shadow
	@Final
	private Set<Block> validBlocks;

	@ModifyReturnValue(method = "isValid", at = @At("RETURN"))
	private boolean phantom$ourCopiesCountToo(boolean original, BlockState state) {
		// A true vanilla answer, or a block that is not a camo block, passes through unchanged.
		if (original || !(state.getBlock() instanceof CamoBlock)) {
			return original;
		}
		Block ours = state.getBlock();
		for (Block allowed : this.validBlocks) {
			// Matches subclasses as well, so a camo block extending a valid block's class counts
			// as valid for that type.
			if (allowed.getClass().isInstance(ours)) {
				return true;
			}
		}
		return false;
	}
}
