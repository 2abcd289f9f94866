// Stand-in for Minecraft's TextureAtlasSprite (not the real code): a sprite's place on its atlas.
package net.minecraft.client.renderer.texture;

public record TextureAtlasSprite(SpriteContents contents, float u0, float u1, float v0, float v1) {
    /** The atlas U of a point {@code u} (0..1) across this sprite. */
    public float getU(float u) {
        return u0 + (u1 - u0) * u;
    }

    public float getV(float v) {
        return v0 + (v1 - v0) * v;
    }

    @Override
    public String toString() {
        return contents.name().toString();
    }
}
