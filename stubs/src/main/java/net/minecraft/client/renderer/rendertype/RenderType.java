// Stand-in for Minecraft's RenderType (not the real code): vertex format, blending, setup.
package net.minecraft.client.renderer.rendertype;

import com.mojang.blaze3d.vertex.VertexFormat;

public class RenderType {
    private final VertexFormat format;
    private final boolean blending;
    private final RenderSetup state;
    private final String description;

    RenderType(VertexFormat format, boolean blending, RenderSetup state, String description) {
        this.format = format;
        this.blending = blending;
        this.state = state;
        this.description = description;
    }

    public VertexFormat format() {
        return format;
    }

    public boolean hasBlending() {
        return blending;
    }

    /** No stand-in render type draws outlines. */
    public boolean isOutline() {
        return false;
    }

    @Override
    public String toString() {
        return description;
    }
}
