/*
 * Rewrites the death message for damage whose message id carries the mod's prefix, and leaves
 * every other message as vanilla built it. The rest of the id is split at its last underscore into
 * a family and a variant, and the family may carry a _hidden suffix. When the damage came straight
 * from primed TNT, the TNT supplies the thing named in the message: the charged mob that owns it
 * for the charge family, otherwise the block the TNT shows. The culprit UUID stored on the TNT
 * through the PhantomEntity accessors decides whether a self-inflicted key is used.
 */
package com.sollerix.phantomblocks.mixin;

import com.sollerix.phantomblocks.Constants;
import com.sollerix.phantomblocks.ghost.PhantomEntity;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.PrimedTnt;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

/** Builds death messages for phantom trap damage, naming the block or charged mob that caused it. */
@Mixin(DamageSource.class)
public abstract class DamageSourceMixin {

   @ModifyReturnValue(method = "getLocalizedDeathMessage", at = @At("RETURN"))
   private Component phantom$trapDeath(Component message, LivingEntity victim) {
      // The mixin class is not a DamageSource to the compiler, so it is cast through Object to
      // reach DamageSource's own methods.
      DamageSource self = (DamageSource) (Object) this;
      String id = self.getMsgId();
      if (!id.startsWith(Constants.MOD_ID + ".")) return message;

      // Drops the prefix and its dot.
      String name = id.substring(Constants.MOD_ID.length() + 1);
      // Splitting at the last underscore lets a family contain underscores. For example, name
      // spike_hidden_2 gives variant 2 and family spike_hidden, which then becomes the hidden
      // family spike. With no underscore, or only a leading one, cut is -1 or 0 and the vanilla
      // message is kept.
      int cut = name.lastIndexOf('_');
      if (cut <= 0) return message;
      String variant = name.substring(cut + 1);
      String family = name.substring(0, cut);
      boolean hidden = family.endsWith("_hidden");
      if (hidden) family = family.substring(0, family.length() - "_hidden".length());

      // When the direct cause is not TNT, looked stays empty, so the translation receives an empty
      // component for that argument.
      PrimedTnt tnt = self.getDirectEntity() instanceof PrimedTnt t ? t : null;
      Component looked = Component.empty();
      // For the charge family the owner is the mob whose charges spawned the TNT. Without an
      // owner, the block name is used instead.
      if (tnt != null) {
         looked = "charge".equals(family) && tnt.getOwner() != null
            ? phantom$charged(tnt.getOwner(), variant)
            : tnt.getBlockState().getBlock().getName();
      }

      // the victim set the trap themselves
      UUID culpritId = tnt == null ? null : ((PhantomEntity) tnt).phantomBlocks$trapCulprit();
      // The self-inflicted check runs before the hidden one, so a trap's setter who dies to it
      // always gets the _self_ key. That key is built from the family without _hidden plus the
      // variant, for example spike_self_2.
      if (culpritId != null && culpritId.equals(victim.getUUID())) {
         return Component.translatable("death.attack.ghostcraft." + family + "_self_" + variant,
            victim.getDisplayName(), looked);
      }

      Entity culprit = self.getEntity();
      // Hidden traps name no culprit. The key is the full name, with the hidden suffix and variant
      // included, and only the victim and block are passed as arguments.
      if (hidden) {
         return Component.translatable("death.attack.ghostcraft." + name, victim.getDisplayName(), looked);
      }
      // Without an attacking entity no culprit can be named, so the vanilla message is returned.
      return culprit == null
         ? message
         : Component.translatable("death.attack.ghostcraft." + name, victim.getDisplayName(), culprit.getDisplayName(), looked);
   }

   /** Names a charged mob by the form picked from the message variant. */
   @Unique
   private static Component phantom$charged(Entity mob, String variant) {
      // Only a one-character variant picks a form by its digit, and any longer variant falls back
      // to form 1. For example, variant 2 on a pig gives forms[1], ghostcraft.mob.pig.2, while on
      // a cow, which has one form, (2 - 1) % 1 picks forms[0].
      int form = variant.length() == 1 ? variant.charAt(0) - '0' : 1;
      // Form 3 bypasses the table, even for mob types that are listed in it.
      if (form == 3) return mob.getName(); // the mob's own name
      String[] forms = PHANTOM_CHARGED.get(mob.getType());
      return forms == null
         ? Component.translatable("ghostcraft.mob.generic", mob.getName())
         : Component.translatable(forms[(form - 1) % forms.length]);
   }

   /**
    * Translation keys for each mob type. The modulo in phantom$charged wraps form numbers onto
    * however many keys a type has. Types not listed here get the generic key wrapped around the
    * mob's name.
    */
   @Unique
   private static final Map<EntityType<?>, String[]> PHANTOM_CHARGED = Map.ofEntries(
      Map.entry(EntityTypes.PIG, new String[]{
         "ghostcraft.mob.pig.1", "ghostcraft.mob.pig.2", "ghostcraft.mob.pig.3"}),
      Map.entry(EntityTypes.COW, new String[]{"ghostcraft.mob.cow.1"}),
      Map.entry(EntityTypes.CHICKEN, new String[]{"ghostcraft.mob.chicken.1", "ghostcraft.mob.chicken.2"}),
      Map.entry(EntityTypes.SHEEP, new String[]{"ghostcraft.mob.sheep.1"}),
      Map.entry(EntityTypes.VILLAGER, new String[]{"ghostcraft.mob.villager.1"}),
      Map.entry(EntityTypes.CREEPER, new String[]{"ghostcraft.mob.creeper.1"}),
      Map.entry(EntityTypes.ZOMBIE, new String[]{"ghostcraft.mob.zombie.1"}),
      Map.entry(EntityTypes.SKELETON, new String[]{"ghostcraft.mob.skeleton.1"}),
      Map.entry(EntityTypes.SPIDER, new String[]{"ghostcraft.mob.spider.1"}),
      Map.entry(EntityTypes.ENDERMAN, new String[]{"ghostcraft.mob.enderman.1"}),
      Map.entry(EntityTypes.SLIME, new String[]{"ghostcraft.mob.slime.1"}),
      Map.entry(EntityTypes.WITCH, new String[]{"ghostcraft.mob.witch.1"}),
      Map.entry(EntityTypes.HORSE, new String[]{"ghostcraft.mob.horse.1"}),
      Map.entry(EntityTypes.DONKEY, new String[]{"ghostcraft.mob.donkey.1"}),
      Map.entry(EntityTypes.WOLF, new String[]{"ghostcraft.mob.wolf.1"}),
      Map.entry(EntityTypes.CAT, new String[]{"ghostcraft.mob.cat.1"}),
      Map.entry(EntityTypes.OCELOT, new String[]{"ghostcraft.mob.ocelot.1"}),
      Map.entry(EntityTypes.FOX, new String[]{"ghostcraft.mob.fox.1"}),
      Map.entry(EntityTypes.RABBIT, new String[]{"ghostcraft.mob.rabbit.1"}),
      Map.entry(EntityTypes.LLAMA, new String[]{"ghostcraft.mob.llama.1"}),
      Map.entry(EntityTypes.GOAT, new String[]{"ghostcraft.mob.goat.1"}),
      Map.entry(EntityTypes.BEE, new String[]{"ghostcraft.mob.bee.1"}),
      Map.entry(EntityTypes.TURTLE, new String[]{"ghostcraft.mob.turtle.1"}),
      Map.entry(EntityTypes.PANDA, new String[]{"ghostcraft.mob.panda.1"}),
      Map.entry(EntityTypes.POLAR_BEAR, new String[]{"ghostcraft.mob.polar_bear.1"}),
      Map.entry(EntityTypes.MOOSHROOM, new String[]{"ghostcraft.mob.mooshroom.1"}),
      Map.entry(EntityTypes.SQUID, new String[]{"ghostcraft.mob.squid.1"}),
      Map.entry(EntityTypes.BAT, new String[]{"ghostcraft.mob.bat.1"}),
      Map.entry(EntityTypes.PARROT, new String[]{"ghostcraft.mob.parrot.1"}),
      Map.entry(EntityTypes.IRON_GOLEM, new String[]{"ghostcraft.mob.iron_golem.1"}),
      Map.entry(EntityTypes.SNOW_GOLEM, new String[]{"ghostcraft.mob.snow_golem.1"}),
      Map.entry(EntityTypes.PILLAGER, new String[]{"ghostcraft.mob.pillager.1"}),
      Map.entry(EntityTypes.ZOMBIE_VILLAGER, new String[]{"ghostcraft.mob.zombie_villager.1"}),
      Map.entry(EntityTypes.AXOLOTL, new String[]{"ghostcraft.mob.axolotl.1"}));
}
