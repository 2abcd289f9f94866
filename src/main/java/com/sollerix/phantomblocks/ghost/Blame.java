package com.sollerix.phantomblocks.ghost;

import com.sollerix.phantomblocks.Constants;

import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

/**
 * The damage types of trap deaths: one set per trap, each in {@link #VARIANTS}
 * variants, with a hidden form used when no culprit is named.
 */
public final class Blame {
    /**
     * Variants are numbered from 1 to VARIANTS, so the keys end in _1 through _6.
     */
    public static final int VARIANTS = 6;

    public enum Trap {
        MINE("mine"),
        CHARGE("charge"),
        TNT("tnt"),
        GREED("greed");

        /**
         * This forms the middle of each damage type id.
         */
        private final String name;

        Trap(String name) {
            this.name = name;
        }
    }

    /** The trap a disguise stands for: ores and ancient debris give {@code greed};
        everything else, and no disguise at all, gives {@code tnt}. */
    public static Trap of(@Nullable BlockState disguise) {
        if (disguise == null) {
            return Trap.TNT;
        }
        // Only the path is checked and the namespace is ignored. Example: "iron_ore" gives GREED
        // and "stone" gives TNT.
        String path = BuiltInRegistries.BLOCK.getKey(disguise.getBlock()).getPath();
        return path.endsWith("_ore") || path.equals("ancient_debris") ? Trap.GREED : Trap.TNT;
    }

    private Blame() {
    }

    private static ResourceKey<DamageType> key(Trap trap, int variant, boolean anon) {
        // This gives ids such as ghostcraft:mine_3 or ghostcraft:mine_hidden_3. Each must exist in
        // the damage type registry, or getOrThrow throws.
        return ResourceKey.create(Registries.DAMAGE_TYPE, Constants.id(
                anon ? trap.name + "_hidden_" + variant : trap.name + "_" + variant
        ));
    }

    /** The damage, blamed on the player unless there is none, they are {@linkplain Incognito incognito}
        or they are not online. */
    public static DamageSource by(ServerLevel level, Entity exploding, Trap trap, int variant, @Nullable UUID player) {
        // A null player short-circuits, so Incognito is never asked about it.
        boolean anon = player == null || Incognito.on(level.getServer(), player);
        // An offline player comes back as null here.
        ServerPlayer blame = anon ? null : level.getServer().getPlayerList().getPlayer(player);
        Holder<DamageType> type = level.registryAccess()
                .lookupOrThrow(Registries.DAMAGE_TYPE)
                .getOrThrow(key(trap, variant, blame == null));
        return new DamageSource(type, exploding, blame);
    }

    public static int variant(Level level) {
        // nextInt(6) gives 0 to 5, and the +1 shifts this to the 1 to 6 the keys use.
        return level.getRandom().nextInt(VARIANTS) + 1;
    }
}
