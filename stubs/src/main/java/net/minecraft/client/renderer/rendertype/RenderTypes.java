// Stand-in for Minecraft's RenderTypes (not the real code): one instance of each (per texture).
package net.minecraft.client.renderer.rendertype;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.Identifier;

public final class RenderTypes {
    private static final VertexFormat BLOCK = new VertexFormat();
    private static final VertexFormat NEW_ENTITY = new VertexFormat();
    private static final Map<String, RenderType> MADE = new HashMap<>();

    private RenderTypes() {
    }

    public static RenderType entitySolid(Identifier texture) {
        return make("entity_solid", NEW_ENTITY, false, texture);
    }

    public static RenderType entityCutout(Identifier texture) {
        return make("entity_cutout", NEW_ENTITY, false, texture);
    }

    public static RenderType entityTranslucent(Identifier texture) {
        return make("entity_translucent", NEW_ENTITY, true, texture);
    }

    public static RenderType solidMovingBlock() {
        return make("solid_moving_block", BLOCK, false, TextureAtlas.LOCATION_BLOCKS);
    }

    public static RenderType cutoutMovingBlock() {
        return make("cutout_moving_block", BLOCK, false, TextureAtlas.LOCATION_BLOCKS);
    }

    public static RenderType translucentMovingBlock() {
        return make("translucent_moving_block", BLOCK, true, TextureAtlas.LOCATION_BLOCKS);
    }

    private static RenderType make(String name, VertexFormat format, boolean blending, Identifier texture) {
        String description = name + "(" + texture + ")";
        // A render type holds only its format, blending and Sampler0 texture here, while
        // Minecraft's also sets shader, depth test, culling, lightmap and overlay.
        return MADE.computeIfAbsent(description, key -> new RenderType(format, blending,
                new RenderSetup(Map.of("Sampler0", new RenderSetup.TextureBinding(texture))), description));
    }
}
