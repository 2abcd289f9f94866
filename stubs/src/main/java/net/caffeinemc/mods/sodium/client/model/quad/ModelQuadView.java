// Stand-in for Sodium's ModelQuadView (not the real code): a quad's corners, UVs, colours and light.
package net.caffeinemc.mods.sodium.client.model.quad;

public interface ModelQuadView {
    float getX(int vertex);

    float getY(int vertex);

    float getZ(int vertex);

    float getTexU(int vertex);

    float getTexV(int vertex);

    int getColor(int vertex);

    int getLight(int vertex);
}
