// Stand-in for Sodium's MutableQuadViewImpl (not the real code): Indigo's quad stand-in under Sodium's names.
package net.caffeinemc.mods.sodium.client.render.model;

import net.caffeinemc.mods.sodium.client.model.quad.ModelQuadViewMutable;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.Direction;

import org.jspecify.annotations.Nullable;

public class MutableQuadViewImpl extends net.fabricmc.fabric.impl.client.indigo.renderer.mesh.MutableQuadViewImpl
        implements ModelQuadViewMutable {
    public Direction getLightFace() {
        return lightFace();
    }

    public void setNominalFace(@Nullable Direction face) {
        nominalFace(face);
    }

    public int getTintIndex() {
        return tintIndex();
    }

    public void setTintIndex(int tintIndex) {
        tintIndex(tintIndex);
    }

    @Override
    public float getX(int vertex) {
        return x(vertex);
    }

    @Override
    public float getY(int vertex) {
        return y(vertex);
    }

    @Override
    public float getZ(int vertex) {
        return z(vertex);
    }

    @Override
    public float getTexU(int vertex) {
        return u[vertex];
    }

    @Override
    public float getTexV(int vertex) {
        return v[vertex];
    }

    public void setUV(int vertex, float u, float v) {
        uv(vertex, u, v);
    }

    public void spriteBake(TextureAtlasSprite sprite, int bakeFlags) {
        materialBake(new Material.Baked(sprite, false), bakeFlags);
    }

    @Override
    public int getColor(int vertex) {
        return color[vertex];
    }

    @Override
    public void setColor(int vertex, int color) {
        this.color[vertex] = color;
    }

    @Override
    public int getLight(int vertex) {
        return light[vertex];
    }

    @Override
    public void setLight(int vertex, int light) {
        this.light[vertex] = light;
    }

    public void setEmissive(boolean emissive) {
        emissive(emissive);
    }

    public void setRenderType(ChunkSectionLayer renderType) {
        chunkLayer(renderType);
    }
}
