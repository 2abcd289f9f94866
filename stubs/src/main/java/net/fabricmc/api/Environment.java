// Stand-in for Fabric Loader's @Environment (not the real code): only what the mod and the stand-in game use.
package net.fabricmc.api;

/** Marks code that only exists on one side. The stand-in strips nothing: it is a plain marker. */
public @interface Environment {
    EnvType value();
}
