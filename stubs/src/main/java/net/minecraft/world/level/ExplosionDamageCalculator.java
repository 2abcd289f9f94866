// Stand-in for Minecraft's ExplosionDamageCalculator (not the real code): which blocks a blast breaks.
package net.minecraft.world.level;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class ExplosionDamageCalculator {
    public Optional<Float> getBlockExplosionResistance(Explosion explosion, BlockGetter level, BlockPos pos, BlockState state, FluidState fluid) {
        // Fluid resistance is ignored here; Minecraft takes the larger of the block's and the
        // fluid's resistance.
        return state.isAir() && fluid.isEmpty() ? Optional.empty()
                : Optional.of(Math.max(state.getBlock().properties().explosionResistance(), 0));
    }

    public boolean shouldBlockExplode(Explosion explosion, BlockGetter level, BlockPos pos, BlockState state, float power) {
        return true;
    }
}
