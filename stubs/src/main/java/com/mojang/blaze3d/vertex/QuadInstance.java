// Stand-in for Minecraft's QuadInstance (not the real code): a baked quad's per-vertex colour and light.
package com.mojang.blaze3d.vertex;

public class QuadInstance {
    private final int[] colors = {-1, -1, -1, -1};
    private final int[] lightCoords = new int[4];

    public int getColor(int vertex) {
        return colors[vertex];
    }

    public void setColor(int vertex, int color) {
        colors[vertex] = color;
    }

    public int getLightCoords(int vertex) {
        return lightCoords[vertex];
    }

    public void setLightCoords(int vertex, int light) {
        lightCoords[vertex] = light;
    }
}
