// Stand-in for Sodium's ModelQuadViewMutable (not the real code): a quad whose colours and light can change.
package net.caffeinemc.mods.sodium.client.model.quad;

public interface ModelQuadViewMutable extends ModelQuadView {
    void setColor(int vertex, int color);

    void setLight(int vertex, int light);
}
