/*
 * Gives every entity the PhantomEntity accessors used by the trap and veil code. Trap data lives
 * in fields on the entity itself and is written all at once through setTrap, for example on TNT
 * spawned by a charged mob; it is read back later when death messages are built. Veil, charge and
 * blast-time values are not held here: each of those accessors hands the entity to EntityStore,
 * which reads or writes them.
 */
package com.sollerix.phantomblocks.mixin;

import com.sollerix.phantomblocks.ghost.Blame;
import com.sollerix.phantomblocks.ghost.EntityStore;
import com.sollerix.phantomblocks.ghost.PhantomEntity;

import java.util.UUID;

import net.minecraft.world.entity.Entity;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(Entity.class)
public abstract class EntityMixin implements PhantomEntity {

   /** The trap this entity belongs to, if any. */
   @Unique private Blame.@Nullable Trap phantom$trap;
   /**
    * This field stays zero until setTrap is called. The two nullable fields likewise stay null on
    * entities that were never made part of a trap.
    */
   @Unique private int phantom$trapVariant;
   /** Who set the trap; blamed for its blast. */
   @Unique private @Nullable UUID phantom$trapCulprit;

   @Override
   public Blame.@Nullable Trap phantomBlocks$trap() {
      return this.phantom$trap;
   }

   @Override
   public int phantomBlocks$trapVariant() {
      return this.phantom$trapVariant;
   }

   @Override
   public @Nullable UUID phantomBlocks$trapCulprit() {
      return this.phantom$trapCulprit;
   }

   /**
    * All three values are overwritten together, so a second call replaces the first trap rather
    * than merging with it.
    */
   @Override
   public void phantomBlocks$setTrap(Blame.Trap trap, int variant, @Nullable UUID culprit) {
      this.phantom$trap = trap;
      this.phantom$trapVariant = variant;
      this.phantom$trapCulprit = culprit;
   }

   @Override
   public int phantomBlocks$veil() {
      // Mixin code is not an Entity to the compiler, so the cast through Object is needed to pass
      // this entity to EntityStore.
      return EntityStore.veil((Entity) (Object) this);
   }

   @Override
   public void phantomBlocks$setVeil(int level) {
      EntityStore.setVeil((Entity) (Object) this, level);
   }

   @Override
   public int phantomBlocks$charges() {
      return EntityStore.charges((Entity) (Object) this);
   }

   @Override
   public void phantomBlocks$setCharges(int charges) {
      EntityStore.setCharges((Entity) (Object) this, charges);
   }

   @Override
   public long phantomBlocks$blastedAt() {
      return EntityStore.blastedAt((Entity) (Object) this);
   }

   @Override
   public void phantomBlocks$setBlastedAt(long time) {
      EntityStore.setBlastedAt((Entity) (Object) this, time);
   }
}
