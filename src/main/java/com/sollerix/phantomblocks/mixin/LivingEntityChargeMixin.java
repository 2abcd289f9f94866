/*
 * When a living entity with stored charges is hurt on the server, all of its charges are spent at
 * once. One zero-fuse primed TNT is spawned at its position for each charge, owned by the entity
 * and tagged as a charge trap. Each TNT carries the culprit that Trap.on reports and one Blame
 * variant shared by every TNT from that hit. The current game time is recorded as the blast time.
 */
package com.sollerix.phantomblocks.mixin;

import com.sollerix.phantomblocks.ghost.Blame;
import com.sollerix.phantomblocks.ghost.PhantomEntity;
import com.sollerix.phantomblocks.ghost.Trap;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.PrimedTnt;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** A charged mob that is hurt sets off one instant TNT per charge. */
@Mixin(LivingEntity.class)
public abstract class LivingEntityChargeMixin {

   @Unique private static final float PHANTOM_POWER = 4.0F;

   /**
    * Injected at HEAD, so the TNT is spawned before the rest of the hurt handling runs.
    */
   @Inject(method = "hurtServer", at = @At("HEAD"))
   private void phantom$goOffWhenStruck(ServerLevel level, DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
      LivingEntity self = (LivingEntity) (Object) this;
      PhantomEntity charged = (PhantomEntity) self;
      int charges = charged.phantomBlocks$charges();
      if (charges <= 0) {
         return;
      }

      // Cleared first so the blasts do not set the charges off again.
      charged.phantomBlocks$setCharges(0);
      charged.phantomBlocks$setBlastedAt(level.getGameTime());
      // Whoever set the trap is blamed for the blast.
      UUID culprit = Trap.on(self);
      int variant = Blame.variant(level);

      // For example, 3 charges spawn 3 TNT in this one call, all at the same position.
      for (int charge = 0; charge < charges; charge++) {
         // The mob becomes the TNT's owner, which DamageSourceMixin uses to name the charged mob
         // in the death message.
         PrimedTnt tnt = new PrimedTnt(level, self.getX(), self.getY(), self.getZ(), self);
         // With fuse 0, the TNT explodes on its first tick.
         tnt.setFuse(0);
         ((PhantomEntity) tnt).phantomBlocks$setTrap(Blame.Trap.CHARGE, variant, culprit);
         level.addFreshEntity(tnt);
      }
   }
}
