// Stand-in for Minecraft's DamageSources (not the real code): ready-made damage sources of a world.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import org.jspecify.annotations.Nullable;

public class DamageSources {
    private final Registry<DamageType> types;

    public DamageSources(RegistryAccess access) {
        this.types = access.lookupOrThrow(Registries.DAMAGE_TYPE);
    }

    public DamageSource source(ResourceKey<DamageType> key, @Nullable Entity direct, @Nullable Entity causing) {
        return new DamageSource(types.getOrThrow(key), direct, causing);
    }

    /**
     * This builds a new source on each call, as does inFire, while Minecraft's DamageSources
     * returns one instance made when it is built.
     */
    public DamageSource lava() {
        return source(DamageTypes.LAVA, null, null);
    }

    public DamageSource inFire() {
        return source(DamageTypes.IN_FIRE, null, null);
    }

    public DamageSource explosion(@Nullable Entity direct, @Nullable Entity causing) {
        return source(causing != null && direct != null ? DamageTypes.PLAYER_EXPLOSION : DamageTypes.EXPLOSION, direct, causing);
    }

    public DamageSource playerAttack(Player player) {
        return source(DamageTypes.PLAYER_ATTACK, player, player);
    }
}
