// Stand-in for Minecraft's BlockStateModel (not the real code): a block state's model, made of parts.
package net.minecraft.client.renderer.block.dispatch;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;

public interface BlockStateModel {
    /** The random picks among variants. */
    void collectParts(RandomSource random, List<BlockStateModelPart> parts);

    default List<BlockStateModelPart> collectParts(RandomSource random) {
        List<BlockStateModelPart> parts = new ArrayList<>();
        collectParts(random, parts);
        return parts;
    }
}
