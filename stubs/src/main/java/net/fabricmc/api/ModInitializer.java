// Stand-in for Fabric Loader's ModInitializer (not the real code): only what the mod and the stand-in game use.
package net.fabricmc.api;

/** A mod's "main" entrypoint: run once when the game starts, on both sides. */
@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
