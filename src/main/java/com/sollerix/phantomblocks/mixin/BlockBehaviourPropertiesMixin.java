/*
 * Records on each BlockBehaviour.Properties whether lightLevel was ever called on it, and exposes
 * that flag through the LightEmittingProperties getter and setter. The lightLevel hook raises the
 * flag once the call returns. The ofLegacyCopy hook reads the flag from the source block's
 * properties and writes it onto the returned copy, so a copy reports light whenever its source did
 * at the moment of copying.
 */
package com.sollerix.phantomblocks.mixin;

import com.sollerix.phantomblocks.ghost.LightEmittingProperties;

import java.util.function.ToIntFunction;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Remembers whether block properties were given a light level, and carries that through
 * ofLegacyCopy.
 */
@Mixin(BlockBehaviour.Properties.class)
public abstract class BlockBehaviourPropertiesMixin implements LightEmittingProperties {
	/**
	 * False until lightLevel runs or the setter is called.
	 */
	@Unique
	private boolean phantom$emitsLight;

	@Override
	public boolean phantomBlocks$emitsLight() {
		return this.phantom$emitsLight;
	}

	@Override
	public void phantomBlocks$emitsLight(boolean emits) {
		this.phantom$emitsLight = emits;
	}

	/**
	 * Injected at RETURN, so the flag is set whatever the given function returns, even 0 for every
	 * state.
	 */
	@Inject(method = "lightLevel", at = @At("RETURN"))
	private void phantom$noteItWasGivenLight(ToIntFunction<BlockState> lightEmission,
			CallbackInfoReturnable<BlockBehaviour.Properties> cir) {
		this.phantom$emitsLight = true;
	}

	/** Copied properties keep the light flag of the block they were copied from. */
	@Inject(method = "ofLegacyCopy", at = @At("RETURN"))
	private static void phantom$carryThroughCopies(BlockBehaviour block,
			CallbackInfoReturnable<BlockBehaviour.Properties> cir) {
		// The casts hold because this mixin makes every Properties implement
		// LightEmittingProperties.
		BlockBehaviour.Properties from = block.properties();
		((LightEmittingProperties) cir.getReturnValue())
				.phantomBlocks$emitsLight(((LightEmittingProperties) from).phantomBlocks$emitsLight());
	}
}
