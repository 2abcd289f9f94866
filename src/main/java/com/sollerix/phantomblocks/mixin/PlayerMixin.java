/*
 * Runs at the head of `Player.interactOn` and tests the item in the given hand against the mod's
 * items in a fixed order. The first match sets the callback's return value, which cancels the rest
 * of vanilla `interactOn` so the entity never gets its own interaction. With no match, or a
 * living-only item aimed at a non-living entity, the method continues as vanilla.
 */
package com.sollerix.phantomblocks.mixin;

import com.sollerix.phantomblocks.item.LightLensItem;
import com.sollerix.phantomblocks.item.MobChargeItem;
import com.sollerix.phantomblocks.item.VeilLensItem;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lets the mod's held items handle entity interaction before the entity itself does.
 */
@Mixin(Player.class)
public abstract class PlayerMixin {

    // The mob charge and veil lens act on living targets; the light lens refuses any entity.
    @Inject(method = "interactOn", at = @At("HEAD"), cancellable = true)
    private void phantom$lensBeforeTheMob(Entity entity, InteractionHand hand, Vec3 location,
            CallbackInfoReturnable<InteractionResult> cir) {
        Player self = (Player) (Object) this;
        // The mob charge is tested first, so it wins over either lens; if the target is not
        // living, the later branches are tried.
        if (self.getItemInHand(hand).getItem() instanceof MobChargeItem item && entity instanceof LivingEntity living) {
            cir.setReturnValue(item.interactLivingEntity(self.getItemInHand(hand), self, living, hand));
        } else if (self.getItemInHand(hand).getItem() instanceof LightLensItem) {
            // The refusal gets only the player and level, never the target entity itself.
            cir.setReturnValue(LightLensItem.refuseEntity(self, self.level()));
        } else if (self.getItemInHand(hand).getItem() instanceof VeilLensItem && entity instanceof LivingEntity living) {
            // A veil lens aimed at a non-living entity matches nothing here, so vanilla
            // interaction proceeds.
            cir.setReturnValue(VeilLensItem.fadeEntity(self, hand, living));
        }
    }
}
