// Stand-in for Minecraft's TextureAtlas (not the real code): the block atlas. Sprites are made on first
// use, 16x16, one colour; side by side, one unit of U each, so a UV tells which sprite it falls on.
package net.minecraft.client.renderer.texture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

public class TextureAtlas {
    public static final Identifier LOCATION_BLOCKS = Identifier.withDefaultNamespace("textures/atlas/blocks.png");

    private final Map<Identifier, TextureAtlasSprite> byName = new HashMap<>();
    private final List<TextureAtlasSprite> bySlot = new ArrayList<>();

    public TextureAtlasSprite getSprite(Identifier name) {
        return byName.computeIfAbsent(name, this::stitch);
    }

    /** The sprite a UV falls on, or null off the atlas. */
    public @Nullable TextureAtlasSprite spriteAt(float u, float v) {
        int slot = (int) Math.floor(u);
        return slot >= 0 && slot < bySlot.size() ? bySlot.get(slot) : null;
    }

    private TextureAtlasSprite stitch(Identifier name) {
        NativeImage image = new NativeImage(16, 16, false);
        // One opaque colour a sprite, told by its name.
        int color = 0xFF000000 | name.hashCode() & 0x7F7F7F | 0x404040;
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) image.setPixel(x, y, color);
        }
        int slot = bySlot.size();
        TextureAtlasSprite sprite = new TextureAtlasSprite(new SpriteContents(name, image), slot, slot + 1, 0, 1);
        bySlot.add(sprite);
        return sprite;
    }
}
