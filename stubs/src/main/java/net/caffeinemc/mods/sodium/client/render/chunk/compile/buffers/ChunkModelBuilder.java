// Stand-in for Sodium's ChunkModelBuilder (not the real code): keeps each quad written, to tell what was meshed.
package net.caffeinemc.mods.sodium.client.render.chunk.compile.buffers;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.BufferBuilder;

import net.caffeinemc.mods.sodium.client.model.quad.ModelQuadView;
import net.caffeinemc.mods.sodium.client.model.quad.properties.ModelQuadFacing;
import net.caffeinemc.mods.sodium.client.render.chunk.terrain.material.Material;

public class ChunkModelBuilder {
    /** Each quad in a buffer of its own, in the order written, with its material. */
    private final Map<BufferBuilder, Material> written = new LinkedHashMap<>();

    public void add(Material material, ModelQuadView quad, ModelQuadFacing facing) {
        BufferBuilder buffer = new BufferBuilder();
        for (int i = 0; i < 4; i++) {
            buffer.addVertex(quad.getX(i), quad.getY(i), quad.getZ(i)).setColor(quad.getColor(i)).setUv(quad.getTexU(i), quad.getTexV(i))
                    .setLight(quad.getLight(i));
        }
        written.put(buffer, material);
    }

    public Map<BufferBuilder, Material> written() {
        return written;
    }
}
