// Stand-in for Sodium's TranslucentGeometryCollector (not the real code): the stand-in sorts nothing.
package net.caffeinemc.mods.sodium.client.render.chunk.translucent_sorting;

public class TranslucentGeometryCollector {
}
