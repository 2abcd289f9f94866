// Stand-in for Minecraft's BlockStateModel (not the real code): a block state's model, made of parts.
package net.minecraft.client.renderer.block.dispatch;

import java.util.List;

import net.minecraft.util.RandomSource;

public interface BlockStateModel {
    /** Adds the parts drawn for this state; the random picks among variants. */
    void collectParts(RandomSource random, List<BlockStateModelPart> parts);
}
