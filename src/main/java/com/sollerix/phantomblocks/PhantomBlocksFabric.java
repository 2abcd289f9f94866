package com.sollerix.phantomblocks;

import com.sollerix.phantomblocks.ghost.CamoFaces;
import com.sollerix.phantomblocks.ghost.CamoPins;
import com.sollerix.phantomblocks.ghost.CamoWorns;
import com.sollerix.phantomblocks.ghost.Entities;
import com.sollerix.phantomblocks.ghost.IrisAlpha;
import com.sollerix.phantomblocks.ghost.PinNudge;
import com.sollerix.phantomblocks.ghost.ShaderState;
import com.sollerix.phantomblocks.ghost.Shaders;
import com.sollerix.phantomblocks.ghost.Traps;
import com.sollerix.phantomblocks.ghost.VeilAttackEvents;
import com.sollerix.phantomblocks.ghost.Wards;
import com.sollerix.phantomblocks.registry.FabricCreativeTab;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

public class PhantomBlocksFabric implements ModInitializer {

    /**
     * Mods that replace the block renderer, so the Veil Lens fade is not drawn while they are loaded.
     */
    private static final String[] UNSUPPORTED_RENDERERS = {
            "embeddium", "nvidium"
    };

    @Override
    public void onInitialize() {
        Constants.LOG.info("Starting {} on Fabric", Constants.MOD_NAME);
        // The shared init runs first, so the shared content is registered before any of the
        // Fabric-only pieces that follow.
        PhantomBlocks.init();
        FabricCreativeTab.register();
        VeilAttackEvents.register();
        PinNudge.register();
        Entities.register();
        CamoPins.register();
        CamoFaces.register();
        CamoWorns.register();
        Traps.register();
        Wards.register();
        // The shared shader code asks the loader here.
        Shaders.answeredBy(ShaderState::shadersInUse);
        // Tells the shaders whether the terrain alpha comes from corner shading.
        Shaders.terrainAlphaAnsweredBy(IrisAlpha::alphaComesFromCornerShading);
        // Runs last. It only logs and changes no behaviour.
        warnAboutReplacedRenderers();
    }

    /** See {@link #UNSUPPORTED_RENDERERS}. */
    private static void warnAboutReplacedRenderers() {
        for (String id : UNSUPPORTED_RENDERERS) {
            // Logs one warning for each listed mod that is loaded, and nothing when none of them
            // is present.
            if (FabricLoader.getInstance().isModLoaded(id)) {
                Constants.LOG.warn("{} replaces the block renderer, so the Veil Lens fade will not be "
                        + "drawn. Everything else, the Ghostifier included, works normally.", id);
            }
        }
    }
}
