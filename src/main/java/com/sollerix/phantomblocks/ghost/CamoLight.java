package com.sollerix.phantomblocks.ghost;

import com.sollerix.phantomblocks.block.CamoBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Lets a camo emit the light of the block it imitates, through a block state property.
 */
public final class CamoLight {

    public static final String NAME = "light";

    /**
     * Light level the camo emits, 0 to 15.
     */
    public static final IntegerProperty LIT = IntegerProperty.create(NAME, 0, 15);

    private CamoLight() {
    }

    public static boolean supports(BlockState state) {
        return state.hasProperty(LIT);
    }

    public static int emission(BlockState state) {
        // States without the property emit 0.
        return state.getValueOrElse(LIT, 0);
    }

    /**
     * Only rebuilds a camo when the changed neighbour is one of its sources.
     */
    public static BlockState updatedFrom(
            BlockGetter level, BlockPos pos, BlockState state, Direction changed) {
        // Camos skip the rebuild unless the changed side is one of their sources. Other blocks
        // always go through updated.
        return state.getBlock() instanceof CamoBlock camo
            && !camo.camoSources(state).contains(changed)
            ? state : updated(level, pos, state);
    }

    public static BlockState updated(BlockGetter level, BlockPos pos, BlockState state) {
        if (!supports(state)) {
            return state;
        }
        // The server keeps the real look it found, so later rebuilds need not follow camo neighbours.
        if (level instanceof Level world) {
            Camo.settle(world, pos, state);
        }
        BlockState imitated = Camo.imitatedState(level, pos, state);
        // Nothing to imitate means no light.
        int wanted = imitated == null ? 0 : imitated.getLightEmission();
        // Returns the same state when unchanged, so callers can compare by identity.
        return emission(state) == wanted ? state : state.setValue(LIT, wanted);
    }
}
