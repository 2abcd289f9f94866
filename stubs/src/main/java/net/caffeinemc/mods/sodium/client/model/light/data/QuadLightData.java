// Stand-in for Sodium's QuadLightData (not the real code): the shade (br) and light (lm) of each corner.
package net.caffeinemc.mods.sodium.client.model.light.data;

public class QuadLightData {
    public final float[] br = new float[4];
    public final int[] lm = new int[4];
}
