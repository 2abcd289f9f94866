// Stand-in for Sodium's LightMode (not the real code): the stand-in lights every face flat.
package net.caffeinemc.mods.sodium.client.model.light;

public enum LightMode {
    FLAT
}
