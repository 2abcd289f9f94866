package com.sollerix.phantomblocks.registry;

import com.sollerix.phantomblocks.Constants;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;

/**
 * Key for the mod's creative tab.
 */
public final class ModCreativeTabs {

    /** The single mod tab. */
    public static final ResourceKey<CreativeModeTab> MAIN =
            ResourceKey.create(Registries.CREATIVE_MODE_TAB, Constants.id("main"));

    /**
     * No instances; the class only carries the MAIN key, whose path is "main".
     */
    private ModCreativeTabs() {
    }
}
