/*
 * After Sodium shades a quad, passes the per-vertex brightness it just left in quadLightData.br to
 * VeilTrace, together with the block, its packed position and the quad's light face. CamoBlocks go
 * to camoShading and all other blocks to wallShading, so each shaded quad is reported once.
 */
package com.sollerix.phantomblocks.mixin.sodium;

import com.sollerix.phantomblocks.block.CamoBlock;
import com.sollerix.phantomblocks.ghost.VeilTrace;

import net.caffeinemc.mods.sodium.client.model.light.LightMode;
import net.caffeinemc.mods.sodium.client.model.light.data.QuadLightData;
import net.caffeinemc.mods.sodium.client.render.model.AbstractBlockRenderContext;
import net.caffeinemc.mods.sodium.client.render.model.MutableQuadViewImpl;
import net.caffeinemc.mods.sodium.client.render.model.SodiumShadeMode;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractBlockRenderContext.class)
public abstract class SodiumCamoShadingMixin {

    @Shadow protected BlockState state;
    @Shadow protected BlockPos pos;
    @Shadow @Final protected QuadLightData quadLightData;

    @Inject(method = "shadeQuad", at = @At("TAIL"))
    private void phantom$shadeCamouflage(MutableQuadViewImpl quad, LightMode lightMode,
                                         boolean emissive, SodiumShadeMode shadeMode, CallbackInfo ci) {
        // The array is the same one shadeQuad just filled, not a copy taken here.
        float[] light = quadLightData.br;
        if (!(state.getBlock() instanceof CamoBlock)) {
            // pos.asLong packs the block position into one long.
            VeilTrace.wallShading(state.getBlock(), pos.asLong(), quad.getLightFace(), light);
            return;
        }
        VeilTrace.camoShading(state.getBlock(), pos.asLong(), quad.getLightFace(), light);
    }
}
