// Stand-in for Sodium's ChunkModelBuilder (not the real code): keeps each quad written, to tell what was meshed.
package net.caffeinemc.mods.sodium.client.render.chunk.compile.buffers;

import java.util.ArrayList;
import java.util.List;

import net.caffeinemc.mods.sodium.client.model.quad.ModelQuadView;
import net.caffeinemc.mods.sodium.client.model.quad.properties.ModelQuadFacing;
import net.caffeinemc.mods.sodium.client.render.chunk.terrain.material.Material;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;

import org.jspecify.annotations.Nullable;

public class ChunkModelBuilder {
    private final List<Written> written = new ArrayList<>();

    public void add(Material material, ModelQuadView quad, ModelQuadFacing facing) {
        int[] colors = new int[4];
        int[] lights = new int[4];
        for (int i = 0; i < 4; i++) {
            colors[i] = quad.getColor(i);
            lights[i] = quad.getLight(i);
        }
        written.add(new Written(material, quad.getLightFace(), quad.getSprite(), colors, lights));
    }

    public List<Written> written() {
        return written;
    }

    /** One quad of the mesh. */
    public record Written(Material material, Direction face, @Nullable TextureAtlasSprite sprite,
            int[] colors, int[] lights) {
    }
}
