// Stand-in for Sodium's SodiumShadeMode (not the real code): how faces are shaded by their direction.
package net.caffeinemc.mods.sodium.client.render.model;

public enum SodiumShadeMode {
    VANILLA
}
