// Stand-in for Fabric Loader's FabricLoader (not the real code): only what the mod and the stand-in game use.
package net.fabricmc.loader.api;

import net.fabricmc.loader.impl.FabricLoaderImpl;

/** The loader as mods see it. */
public interface FabricLoader {

    static FabricLoader getInstance() {
        return FabricLoaderImpl.INSTANCE;
    }

    /**
     * Whether a mod of this id is present: the mods whose fabric.mod.json is on the class path,
     * the game, the loader, Fabric API and Java, and every id named in the system property
     * {@code standin.mods} (comma-separated; the stand-in optional mods: sodium, iris, jade,
     * embeddium, nvidium).
     */
    boolean isModLoaded(String id);
}
