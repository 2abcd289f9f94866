// Stand-in for Minecraft's BlockStateModelPart (not the real code): quads by the face that culls them.
package net.minecraft.client.renderer.block.dispatch;

import java.util.List;

import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.core.Direction;

import org.jspecify.annotations.Nullable;

public interface BlockStateModelPart {
    List<BakedQuad> getQuads(@Nullable Direction direction);
}
