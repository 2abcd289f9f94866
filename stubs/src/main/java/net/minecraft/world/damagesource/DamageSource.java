// Stand-in for Minecraft's DamageSource (not the real code): a hit of some damage type, with who
// dealt it directly and who caused it.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jspecify.annotations.Nullable;

public class DamageSource {
    private final Holder<DamageType> type;
    private final @Nullable Entity directEntity;
    private final @Nullable Entity causingEntity;

    public DamageSource(Holder<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public String getMsgId() {
        return type.value().msgId();
    }

    public @Nullable Entity getEntity() {
        return causingEntity;
    }

    public @Nullable Entity getDirectEntity() {
        return directEntity;
    }

    /**
     * Unlike Minecraft's, this never uses the .player key for the victim's kill credit, nor the
     * .item key for a named weapon.
     */
    public Component getLocalizedDeathMessage(LivingEntity victim) {
        String key = "death.attack." + getMsgId();
        Entity blamed = causingEntity != null ? causingEntity : directEntity;
        return blamed == null ? Component.translatable(key, victim.getDisplayName())
                : Component.translatable(key, victim.getDisplayName(), blamed.getDisplayName());
    }
}
