// Stand-in for Minecraft's RenderTypeFeatureRenderer (not the real code): a kept buffer per render type.
package net.minecraft.client.renderer.feature;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.rendertype.RenderType;

public class RenderTypeFeatureRenderer {
    private final Map<RenderType, BufferBuilder> buffers = new LinkedHashMap<>();

    public VertexConsumer getVertexBuilder(RenderType renderType) {
        return buffers.computeIfAbsent(renderType, type -> new BufferBuilder());
    }

    public Map<RenderType, BufferBuilder> buffers() {
        return buffers;
    }
}
