// Stand-in for Minecraft's VertexConsumer (not the real code): takes vertices, one attribute at a time.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    VertexConsumer addVertex(float x, float y, float z);

    VertexConsumer setColor(int color);

    VertexConsumer setUv(float u, float v);

    VertexConsumer setLight(int packedLight);
}
