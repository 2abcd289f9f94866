// Stand-in for Iris's WorldRenderingSettings (not the real code): the pack wants separate ambient occlusion
// (which takes over vertex alpha) when the system property standin.iris.separateAo says so; it names no block ids.
package net.irisshaders.iris.shaderpack.materialmap;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntMaps;

import net.irisshaders.iris.api.v0.IrisApi;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

public final class WorldRenderingSettings {
    public static final WorldRenderingSettings INSTANCE = new WorldRenderingSettings();

    private WorldRenderingSettings() {
    }

    public boolean shouldUseSeparateAo() {
        return IrisApi.getInstance().isShaderPackInUse() && Boolean.getBoolean("standin.iris.separateAo");
    }

    /** The pack's block ids by state; null without a pack. */
    public @Nullable Object2IntMap<BlockState> getBlockStateIds() {
        return IrisApi.getInstance().isShaderPackInUse() ? Object2IntMaps.emptyMap() : null;
    }
}
