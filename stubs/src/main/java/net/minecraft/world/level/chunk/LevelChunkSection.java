// Stand-in for Minecraft's LevelChunkSection (not the real code): 16x16x16 block states.
package net.minecraft.world.level.chunk;

import java.util.function.Predicate;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunkSection {
    private final BlockState[] states = new BlockState[16 * 16 * 16];
    private int nonAir;

    public LevelChunkSection() {
        java.util.Arrays.fill(states, Blocks.AIR.defaultBlockState());
    }

    private static int index(int x, int y, int z) {
        return (y & 15) << 8 | (z & 15) << 4 | (x & 15);
    }

    public BlockState getBlockState(int x, int y, int z) {
        return states[index(x, y, z)];
    }

    public BlockState setBlockState(int x, int y, int z, BlockState state) {
        int at = index(x, y, z);
        BlockState old = states[at];
        states[at] = state;
        if (!old.isAir()) nonAir--;
        if (!state.isAir()) nonAir++;
        return old;
    }

    public boolean hasOnlyAir() {
        return nonAir == 0;
    }

    /** Whether any state of this section may match; the stand-in simply looks at them all. */
    public boolean maybeHas(Predicate<BlockState> predicate) {
        for (BlockState state : states) {
            if (predicate.test(state)) return true;
        }
        return false;
    }
}
