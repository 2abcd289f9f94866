// Stand-in for Minecraft's FluidModel (not the real code): a fluid's sprites, pass and tint.
package net.minecraft.client.renderer.block;

import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

import org.jspecify.annotations.Nullable;

public record FluidModel(TextureAtlasSprite stillSprite, TextureAtlasSprite flowingSprite, ChunkSectionLayer layer,
        @Nullable BlockTintSource tintSource) {
}
