/*
 * Runs the shared setup once, registering ghost components, then blocks, then fluids, then items,
 * and logs a ready line after all four calls return.
 */
package com.sollerix.phantomblocks;

import com.sollerix.phantomblocks.ghost.GhostComponents;
import com.sollerix.phantomblocks.registry.ModBlocks;
import com.sollerix.phantomblocks.registry.ModFluids;
import com.sollerix.phantomblocks.registry.ModItems;

/**
 * Loader-agnostic init. The entry point calls this, then whatever is loader-specific.
 */
public final class PhantomBlocks {

    private PhantomBlocks() {}

    public static void init() {
        GhostComponents.register();
        ModBlocks.register();
        ModFluids.register();
        ModItems.register();

        Constants.LOG.info("{} ready", Constants.MOD_NAME);
    }
}
