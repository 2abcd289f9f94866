// Stand-in for Sodium's MutableQuadViewImpl (not the real code): Indigo's quad stand-in under Sodium's names.
package net.caffeinemc.mods.sodium.client.render.model;

import net.caffeinemc.mods.sodium.client.model.quad.ModelQuadViewMutable;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BlockStateModelSet;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.Direction;

import org.joml.Vector3f;
import org.jspecify.annotations.Nullable;

public class MutableQuadViewImpl extends net.fabricmc.fabric.impl.client.indigo.renderer.mesh.MutableQuadViewImpl
        implements ModelQuadViewMutable {
    /** Starts over as one face of a fluid, its top at {@code height}: white, unlit. */
    public void fromFluidFace(Direction face, float height, TextureAtlasSprite sprite, ChunkSectionLayer layer) {
        Vector3f[] corners = BlockStateModelSet.cubeFace(face, height);
        for (int i = 0; i < 4; i++) {
            corner(i, corners[i], sprite.getU(BlockStateModelSet.CORNER_UV[i][0]), sprite.getV(BlockStateModelSet.CORNER_UV[i][1]));
        }
        start(face, sprite, layer, -1);
    }

    @Override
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

    public float getX(int vertex) {
        return x(vertex);
    }

    public float getY(int vertex) {
        return y(vertex);
    }

    public float getZ(int vertex) {
        return z(vertex);
    }

    public void setUV(int vertex, float u, float v) {
        uv(vertex, u, v);
    }

    public void spriteBake(TextureAtlasSprite sprite, int bakeFlags) {
        materialBake(new Material.Baked(sprite, false), bakeFlags);
    }

    @Override
    public @Nullable TextureAtlasSprite getSprite() {
        return sprite;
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

    public boolean isEmissive() {
        return emissive();
    }

    public void setEmissive(boolean emissive) {
        emissive(emissive);
    }

    public ChunkSectionLayer getRenderType() {
        return chunkLayer();
    }

    public void setRenderType(ChunkSectionLayer renderType) {
        chunkLayer(renderType);
    }
}
