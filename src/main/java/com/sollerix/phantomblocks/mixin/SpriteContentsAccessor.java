package com.sollerix.phantomblocks.mixin;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.renderer.texture.SpriteContents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the original image of a sprite so its pixels can be read.
 */
@Mixin(SpriteContents.class)
public interface SpriteContentsAccessor {

    /**
     * The getter body is generated and returns the field's current image.
     */
    @Accessor("originalImage")
    NativeImage phantomBlocks$image();
}
