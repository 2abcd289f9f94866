// Stand-in for Minecraft's BufferBuilder (not the real code): keeps every vertex, to tell what was drawn.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class BufferBuilder implements VertexConsumer {
    private final List<Vertex> vertices = new ArrayList<>();
    private float x;
    private float y;
    private float z;
    private int color;
    private float u;
    private float v;

    @Override
    public VertexConsumer addVertex(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    @Override
    public VertexConsumer setColor(int color) {
        this.color = color;
        return this;
    }

    @Override
    public VertexConsumer setUv(float u, float v) {
        this.u = u;
        this.v = v;
        return this;
    }

    /** Every stand-in renderer gives a vertex its light last: the vertex is kept once it has it. */
    @Override
    public VertexConsumer setLight(int packedLight) {
        vertices.add(new Vertex(x, y, z, color, u, v, packedLight));
        return this;
    }

    public List<Vertex> vertices() {
        return vertices;
    }

    public record Vertex(float x, float y, float z, int color, float u, float v, int light) {
    }
}
