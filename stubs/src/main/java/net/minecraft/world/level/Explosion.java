// Stand-in for Minecraft's Explosion (not the real code): what a block or entity learns of a blast.
package net.minecraft.world.level;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.PrimedTnt;

import org.jspecify.annotations.Nullable;

public interface Explosion {
    static DamageSource getDefaultDamageSource(Level level, @Nullable Entity source) {
        return level.damageSources().explosion(source, getIndirectSourceEntity(source));
    }

    static @Nullable LivingEntity getIndirectSourceEntity(@Nullable Entity source) {
        if (source instanceof PrimedTnt tnt) return tnt.getOwner();
        if (source instanceof LivingEntity living) return living;
        return null;
    }

    @Nullable LivingEntity getIndirectSourceEntity();
}
