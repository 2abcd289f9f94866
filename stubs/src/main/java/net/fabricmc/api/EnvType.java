// Stand-in for Fabric Loader's EnvType (not the real code): only what the mod and the stand-in game use.
package net.fabricmc.api;

/** The side a game instance runs as; the stand-in game is a client with an integrated server. */
public enum EnvType {
    CLIENT
}
