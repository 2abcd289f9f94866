// Stand-in for Fabric Loader's ClientModInitializer (not the real code): only what the mod and the stand-in game use.
package net.fabricmc.api;

/** A mod's "client" entrypoint: run once after the "main" ones, when the client exists. */
@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
