// Stand-in for Fabric API's PlayerBlockBreakEvents (not the real code): only what the mod and the stand-in game use.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

public final class PlayerBlockBreakEvents {

    private PlayerBlockBreakEvents() {}

    /** After a player has broken a block: every listener runs, in registration order. */
    public static final Event<After> AFTER = EventFactory.createArrayBacked(After.class,
            listeners -> (level, player, pos, state, blockEntity) -> {
                for (After listener : listeners) {
                    listener.afterBlockBreak(level, player, pos, state, blockEntity);
                }
            });

    @FunctionalInterface
    public interface After {
        /** {@code state} is the block that was there; {@code blockEntity} its block entity, if it had one. */
        void afterBlockBreak(Level level, Player player, BlockPos pos, BlockState state,
                             @Nullable BlockEntity blockEntity);
    }
}
