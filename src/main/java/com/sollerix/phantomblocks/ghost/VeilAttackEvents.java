package com.sollerix.phantomblocks.ghost;

import com.sollerix.phantomblocks.item.LightLensItem;
import com.sollerix.phantomblocks.item.OwnerSealItem;
import com.sollerix.phantomblocks.item.PaintBrushItem;
import com.sollerix.phantomblocks.item.VeilLensItem;

import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

/** Which right-click fades, dims, seals or paints, and which left-click restores or lets go. */
public final class VeilAttackEvents {
	private VeilAttackEvents() {}

	/** The owner seal gets the click first, then the paint brush. */
	private static InteractionResult sealOrPaint(Player player, Level level, InteractionHand hand, BlockHitResult hit) {
		// PASS from the seal is the only thing that lets the paint brush try.
		InteractionResult sealed = OwnerSealItem.seal(player, level, hand, hit.getBlockPos());
		if (sealed != InteractionResult.PASS) return sealed;

		return PaintBrushItem.paint(player, level, hand, hit.getBlockPos(), hit.getDirection());
	}

	/**
	 * Each callback asks the items in turn and returns the first answer that isn't
	 * {@link InteractionResult#PASS}.
	 */
	public static void register() {
		// Left-click on a block: veil lens, light lens, owner seal, then paint brush.
		AttackBlockCallback.EVENT.register((player, level, hand, pos, face) -> {
			// Order decides which item acts when more than one could. Any result other than PASS
			// ends the chain, and the items after it are never asked.
			InteractionResult restored = VeilLensItem.restoreBlock(player, level, hand, pos);
			if (restored != InteractionResult.PASS) return restored;

			InteractionResult light = LightLensItem.restoreBlock(player, level, hand, pos);
			if (light != InteractionResult.PASS) return light;

			InteractionResult released = OwnerSealItem.release(player, level, hand, pos);
			if (released != InteractionResult.PASS) return released;

			return PaintBrushItem.release(player, level, hand, pos);
		});

		AttackEntityCallback.EVENT.register((player, level, hand, entity, hit) -> {
			// Only the veil lens is asked about entities. Its PASS lets the normal attack go
			// ahead.
			return VeilLensItem.restoreEntity(player, level, hand, entity);
		});

		// Right-click on a block: veil lens, light lens, then seal or paint.
		UseBlockCallback.EVENT.register((player, level, hand, hit) -> {
			// Fading is tried before dimming, and both are tried before the seal and the brush.
			InteractionResult veiled = VeilLensItem.fadeBlock(player, level, hand, hit.getBlockPos());
			if (veiled != InteractionResult.PASS) return veiled;

			InteractionResult lit = LightLensItem.dimBlock(player, level, hand, hit.getBlockPos());
			if (lit != InteractionResult.PASS) return lit;

			// This is the same seal-then-brush order that ends the left-click chain.
			return sealOrPaint(player, level, hand, hit);
		});
	}
}
