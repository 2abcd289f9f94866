package com.sollerix.phantomblocks.mixin;

import com.sollerix.phantomblocks.ghost.Blame;
import com.sollerix.phantomblocks.ghost.PhantomEntity;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.PrimedTnt;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Attributes the explosion of TNT primed by a trap to whoever set the trap, using the
 * trap data stamped on the entity.
 */
@Mixin(PrimedTnt.class)
public abstract class PrimedTntMixin {

    /**
     * Replaces the damage source the explosion would otherwise use.
     */
    @ModifyExpressionValue(
            method = "explode",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/level/Explosion;getDefaultDamageSource(Lnet/minecraft/world/level/Level;Lnet/minecraft/world/entity/Entity;)Lnet/minecraft/world/damagesource/DamageSource;"
            ))
    private DamageSource phantom$blameWhoeverSetIt(DamageSource original) {
        PrimedTnt self = (PrimedTnt) (Object) this;
        Blame.Trap trap = ((PhantomEntity) self).phantomBlocks$trap();
        // Untrapped TNT keeps the vanilla source, and so does TNT outside a server level.
        if (trap == null || !(self.level() instanceof ServerLevel level)) return original;
        // Any runtime failure inside Blame.by still lets the explosion go off, with the vanilla
        // source.
        try {
            PhantomEntity tagged = (PhantomEntity) self;
            return Blame.by(level, self, trap, tagged.phantomBlocks$trapVariant(), tagged.phantomBlocks$trapCulprit());
        } catch (RuntimeException ignored) {
            // Fall back to the default damage source if blame cannot be assigned.
            return original;
        }
    }
}
